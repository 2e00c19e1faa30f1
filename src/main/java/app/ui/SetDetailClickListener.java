package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.YogaSetActivity;

import app.ads.AdShowManager;
import app.ads.InterstitialLoader;
import settings.AdConfigHolder;
import support.Checks;

/**
 * Same flow as the rate button, but ShareAction is handed to showLoadedAd, so sharing goes through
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
        int marker = YogaSetActivity.initMarker;
        Checks.checkParameter(target,"this$0");
        AdShowManager manager = AdShowManager.INSTANCE;
        InterstitialLoader intoLoader = AdShowManager.intoLoader;
        AdConfigHolder holder = AdConfigHolder.INSTANCE;
        manager.showLoadedAd(target,target,intoLoader,AdConfigHolder.config.getYogaInto(),new YogaSetActivity.ShareAction(target));
    }
}
