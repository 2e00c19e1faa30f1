package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.YogaResultActivity;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import app.ads.InterstitialLoader;
import service.VpnStatus;
import settings.AdConfigHolder;
import settings.VpnState;
import support.Checks;

/**
 * Action handler for YogaResultActivity: the return interstitial is always requested first, then
 * the VPN state picks one of two exits.
 */
public final class ResultActionClickListener implements View.OnClickListener {
    public final YogaResultActivity activity;

    public ResultActionClickListener(YogaResultActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        YogaResultActivity data;
        data = activity;
        int marker = YogaResultActivity.initMarker;
        Checks.checkParameter(data,"this$0");
        AdShowManager manager = AdShowManager.INSTANCE;
        InterstitialLoader returnLoader = AdShowManager.returnLoader;
        AdConfigHolder holder = AdConfigHolder.INSTANCE;
        returnLoader.tryLoad(AdConfigHolder.config.getYogaReturn());
        // Connected: set the title, preload the scan interstitial and scan native ad, then open
        // the scan screen via the into interstitial.
        if(VpnState.state == VpnStatus.Connected){
            YogaApp.Companion companion = YogaApp.Companion;
            YogaApp.title = "SVIP_DETAIL";
            AdShowManager.initScan.tryLoad(AdConfigHolder.config.getYogaScan());
            AdShowManager.scanNativeRequest.preload(AdConfigHolder.config.getYogaScanNative(),true,0);
            YogaResultActivity.OpenScanAction action;
            InterstitialLoader intoLoader = AdShowManager.intoLoader;
            action = new YogaResultActivity.OpenScanAction(data);
            manager.showLoadedAd(data,data,intoLoader,AdConfigHolder.config.getYogaInto(),action);
        }
        else{
            // Any other state: preload the connect ad, mark the VPN Stopping and close this
            // activity without showing an ad.
            AdShowManager.connectLoader.tryLoad(AdConfigHolder.config.getYogaConnect());
            VpnState.state = VpnStatus.Stopping;
            data.finish();
        }
    }
}
