/*
 * Connect-button handler on the result screen. It raises the shared YogaApp.resultPending flag on
 * every click. It preloads the connect interstitial only when the shared VpnState.status is
 * Stopped. It then always routes through checkAdCache with the return interstitial.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.ResultFinishAction;
import com.evvavo.proxy.vpn.safe.activity.YogaResultActivity;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import app.ads.InterstitialLoader;
import service.VpnStatus;
import settings.AdConfigHolder;
import state.VpnState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Connect-button handler for YogaResultActivity: it sets resultPending, then leaves through the
 * return interstitial, with ResultFinishAction as the follow-up step.
 */
public final class ResultConnectClickListener implements View.OnClickListener {
    public final YogaResultActivity activity;

    public ResultConnectClickListener(YogaResultActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        YogaResultActivity target;
        target = activity;
        Intrinsics.checkNotNullParameter(target,"this$0");
        // The flag is set before checkAdCache is called, so it is already true by the time
        // ResultFinishAction can be reached.
        YogaApp.resultPending = true;
        if(VpnState.status == VpnStatus.Stopped){
            AdShowManager manager = AdShowManager.INSTANCE;
            InterstitialLoader connectLoader = AdShowManager.resultAdHolder;
            connectLoader.tryLoad(AdConfigHolder.config.getYogaConnect());
        }
        // This runs for every status, so the Stopped branch only adds a preload and never skips
        // the exit step.
        AdShowManager manager = AdShowManager.INSTANCE;
        InterstitialLoader returnLoader = AdShowManager.settingsAdHolder;
        manager.checkAdCache(target,target,returnLoader,AdConfigHolder.config.getYogaReturn(),new ResultFinishAction(target));
    }
}
