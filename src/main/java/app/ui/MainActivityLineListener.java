/*
 * Click handler for the route choice. It starts a native ad load, then hands a RouteClickAction to
 * checkAdCache together with the interstitial holder and its config.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.activity.RouteClickAction;

import app.ads.AdShowManager;
import settings.AdConfigHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityLineListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AdShowManager adShowManager = AdShowManager.INSTANCE;
        // The true and 0 are passed unchanged; the other native loads in these listeners use the
        // same pair.
        adShowManager.bannerRequest.loadAd(AdConfigHolder.config.getYogaLineNative(), true, 0);
        // The activity is passed twice, once for each of checkAdCache's first two parameters.
        adShowManager.checkAdCache(activity, activity, adShowManager.interstitialAdHolder, AdConfigHolder.config.getYogaInto(), new RouteClickAction(activity));
    }

    public MainActivityLineListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
