/*
 * Rate-button handler for YogaSetActivity; it preloads nothing itself and defers entirely to
 * checkAdCache with the shared into interstitial loader.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.RateAction;
import com.evvavo.proxy.vpn.safe.activity.YogaSetActivity;

import app.ads.AdShowManager;
import app.ads.InterstitialLoader;
import settings.AdConfigHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rate handler for YogaSetActivity: checkAdCache gets RateAction and the into-ad config, so rating
 * goes through the into interstitial.
 */
public final class SetIntoClickListener implements View.OnClickListener {
    public final YogaSetActivity activity;

    public SetIntoClickListener(YogaSetActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        YogaSetActivity target;
        target = activity;
        Intrinsics.checkNotNullParameter(target,"this$0");
        AdShowManager manager = AdShowManager.INSTANCE;
        InterstitialLoader intoLoader = AdShowManager.interstitialAdHolder;
        // This uses the same loader and config as the share button, and only the action differs,
        // so changing the into config affects both buttons.
        manager.checkAdCache(target,target,intoLoader,AdConfigHolder.config.getYogaInto(),new RateAction(target));
    }
}
