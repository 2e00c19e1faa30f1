/*
 * Back-button handler for YogaSetActivity; each click defers to checkAdCache with the shared
 * return interstitial loader, the return config and a FinishAction.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.FinishAction;
import com.evvavo.proxy.vpn.safe.activity.YogaSetActivity;

import app.ads.AdShowManager;
import app.ads.InterstitialLoader;
import settings.AdConfigHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Back handler for YogaSetActivity: checkAdCache gets FinishAction, so the activity closes through
 * the return-ad flow rather than directly.
 */
public final class SetReturnClickListener implements View.OnClickListener {
    public final YogaSetActivity activity;

    public SetReturnClickListener(YogaSetActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        YogaSetActivity target;
        target = activity;
        Intrinsics.checkNotNullParameter(target,"this$0");
        AdShowManager manager = AdShowManager.INSTANCE;
        InterstitialLoader returnLoader = AdShowManager.settingsAdHolder;
        // The result and route screens use the same settingsAdHolder and return config, so all
        // three exits share one loader.
        manager.checkAdCache(target,target,returnLoader,AdConfigHolder.config.getYogaReturn(),new FinishAction(target));
    }
}
