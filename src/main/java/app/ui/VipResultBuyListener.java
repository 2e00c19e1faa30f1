/*
 * Click handler on the VIP result screen. It lowers the ad-ready flag, then routes through
 * checkAdCache with the interstitial holder, passing a RouteJumpAction built for this activity.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.YogaVipResultActivity;
import com.evvavo.proxy.vpn.safe.activity.YogaVipResultActivity.RouteJumpAction;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import settings.AdConfigHolder;
import kotlin.jvm.internal.Intrinsics;

public final class VipResultBuyListener implements View.OnClickListener {
    public final YogaVipResultActivity activity;

    @Override
    public final void onClick(View view) {
        YogaVipResultActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The flag is cleared before checkAdCache runs, so that call already sees false.
        YogaApp.isAdReady = false;
        // This uses the same interstitial holder and config as the main screen's route and
        // settings taps.
        AdShowManager.INSTANCE.checkAdCache(activity, activity, AdShowManager.interstitialAdHolder, AdConfigHolder.config.getYogaInto(), new RouteJumpAction(activity));
    }

    public VipResultBuyListener(YogaVipResultActivity yogaVipResultActivity) {
        this.activity = yogaVipResultActivity;
    }
}
