/*
 * Click handler for YogaResultActivity's action button. Every click first asks the shared return
 * interstitial loader to preload with the return config. It then branches on the shared
 * VpnState.status. When connected, it sets YogaApp.customerModelId, preloads the scan interstitial
 * and scan native ad, and hands a ResultScanAction to checkAdCache with the into interstitial.
 * Otherwise it preloads the connect ad, moves the shared status to Stopping and closes the
 * activity.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.ResultScanAction;
import com.evvavo.proxy.vpn.safe.activity.YogaResultActivity;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import app.ads.InterstitialLoader;
import service.VpnStatus;
import settings.AdConfigHolder;
import state.VpnState;
import kotlin.jvm.internal.Intrinsics;

public final class ResultActionClickListener implements View.OnClickListener {
    public final YogaResultActivity activity;

    public ResultActionClickListener(YogaResultActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        YogaResultActivity target;
        target = activity;
        Intrinsics.checkNotNullParameter(target,"this$0");
        AdShowManager manager = AdShowManager.INSTANCE;
        InterstitialLoader returnLoader = AdShowManager.settingsAdHolder;
        returnLoader.tryLoad(AdConfigHolder.config.getYogaReturn());
        // Only an exact Connected status takes the scan path; any other status, including Stopping
        // or Stopped, ends the screen instead.
        if(VpnState.status == VpnStatus.Connected){
            YogaApp.customerModelId = "SVIP_DETAIL";
            AdShowManager.scanAdHolder.tryLoad(AdConfigHolder.config.getYogaScan());
            AdShowManager.scanNativeRequest.loadAd(AdConfigHolder.config.getYogaScanNative(),true,0);
            ResultScanAction action;
            InterstitialLoader intoLoader = AdShowManager.interstitialAdHolder;
            action = new ResultScanAction(target);
            manager.checkAdCache(target,target,intoLoader,AdConfigHolder.config.getYogaInto(),action);
        }
        else{
            AdShowManager.resultAdHolder.tryLoad(AdConfigHolder.config.getYogaConnect());
            // The status is written before finish(), so whatever reads VpnState after this screen
            // closes already sees Stopping.
            VpnState.status = VpnStatus.Stopping;
            target.finish();
        }
    }
}
