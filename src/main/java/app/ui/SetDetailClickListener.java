/*
 * Share-button handler for YogaSetActivity; each click passes the activity, the shared into
 * interstitial loader, its config and a new ShareAction to checkAdCache.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.ShareAction;
import com.evvavo.proxy.vpn.safe.activity.YogaSetActivity;

import app.ads.AdShowManager;
import app.ads.InterstitialLoader;
import settings.AdConfigHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same flow as the rate button, but ShareAction is handed to checkAdCache, so sharing goes through
 * the into interstitial.
 */
public final class SetDetailClickListener implements View.OnClickListener {
    public final YogaSetActivity activity;

    public SetDetailClickListener(YogaSetActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        YogaSetActivity target;
        target = activity;
        Intrinsics.checkNotNullParameter(target,"this$0");
        AdShowManager manager = AdShowManager.INSTANCE;
        InterstitialLoader intoLoader = AdShowManager.interstitialAdHolder;
        // A fresh ShareAction is built on each click and bound to this activity. The activity
        // fills both of checkAdCache's first two parameters.
        manager.checkAdCache(target,target,intoLoader,AdConfigHolder.config.getYogaInto(),new ShareAction(target));
    }
}
