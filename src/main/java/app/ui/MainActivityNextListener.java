/*
 * Click handler for the settings path, ignored while a VPN operation is busy. It first starts
 * loads for the return ad and the scan native ad. It then hands a SetClickAction to checkAdCache
 * with the interstitial holder.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.activity.SetClickAction;

import app.ads.AdShowManager;
import settings.AdConfigHolder;
import state.VpnState;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityNextListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!VpnState.isBusy()) {
            AdShowManager adShowManager = AdShowManager.INSTANCE;
            // Preloads the return ad on settingsAdHolder, the same holder VpnPermissionCallback
            // uses on a failed result.
            adShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.getYogaReturn());
            adShowManager.scanNativeRequest.loadAd(AdConfigHolder.config.getYogaScanNative(), true, 0);
            // This uses the same interstitial holder and config as the route tap, but with a
            // different follow-up action.
            adShowManager.checkAdCache(activity, activity, adShowManager.interstitialAdHolder, AdConfigHolder.config.getYogaInto(), new SetClickAction(activity));
        }
    }

    public MainActivityNextListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
