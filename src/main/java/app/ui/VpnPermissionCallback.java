package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultCallback;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.activity.MainActivity.ConnectDelayCoroutine;
import com.evvavo.proxy.vpn.safe.activity.MainActivity.NoOpAction;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import async.Launcher;
import bindings.BindingBase;
import core.ServerMapper;
import databinding.ActivityMainBinding;
import guide.GuideView;
import reflect.PropertyRef;
import service.VpnStatus;
import shared.NullChecks;
import state.AdConfigHolder;
import state.BooleanPref;
import state.PrefsHolder;
import state.VpnState;
import support.ActivityScope;

import java.util.Objects;

/**
 * Handles the permission result: a true result only resets state, otherwise the connect or
 * disconnect animation and timer start.
 */
public final class VpnPermissionCallback implements ActivityResultCallback {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        VpnStatus vpnStatus = VpnStatus.Stopped;
        MainActivity this$0 = this.activity;
        Boolean it = (Boolean) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        NullChecks.checkNotNullParameter(this$0, "this$0");
        // The delay coroutine runs whatever the result is.
        Launcher.launch(ActivityScope.of(this$0), null, new ConnectDelayCoroutine(null), 3);
        NullChecks.checkNotNullExpressionValue(it, "it");
        // True resets to stopped, shows only the return ad and starts no timer.
        if (it.booleanValue()) {
            this$0.active = false;
            VpnState.status = vpnStatus;
            AdShowManager.INSTANCE.checkAdCache(this$0, this$0, AdShowManager.settingsAdHolder, AdConfigHolder.config.getYogaReturn(), NoOpAction.INSTANCE);
            return;
        }
        Objects.requireNonNull(PrefsHolder.INSTANCE);
        if (((Boolean) PrefsHolder.guidePref.getValue(PrefsHolder.delegatedProperties[2])).booleanValue()) {
            this$0.active = false;
        }
        // A showing guide is marked done, its slide stopped and the guide dismissed, so it won't
        // show again.
        if (this$0.guideView != null) {
            BooleanPref guidePref = PrefsHolder.guidePref;
            PropertyRef<Object>[] properties = PrefsHolder.delegatedProperties;
            guidePref.setValue(properties[2], Boolean.FALSE);
            Animation animation = this$0.slideAnimation;
            if (animation != null) {
                animation.cancel();
            }
            this$0.slideAnimation = null;
            GuideView guideView = this$0.guideView;
            NullChecks.checkNotNull(guideView);
            guideView.dismiss();
        }
        // Both flags are read before any state changes; z2 becomes the timer's wasConnected.
        boolean z = this$0.connected;
        boolean z2 = VpnState.status == VpnStatus.Connected;
        BindingBase binding = this$0.binding;
        NullChecks.checkNotNull(binding);
        ((ActivityMainBinding) binding).loadingLayout.setVisibility(0);
        Launcher.launch(ActivityScope.of(this$0), null, new LoadAnimCoroutine(this$0, null), 3);
        // Three cases: connected flag set reloads the service; VPN already connected warms the
        // disconnect ads; neither clears the session flag.
        if (!z) {
            if (!z2) {
                YogaApp.Companion companion2 = YogaApp.companion;
                YogaApp.isSessionStarted = false;
            } else {
                AdShowManager adShowManager = AdShowManager.INSTANCE;
                adShowManager.exitAdHolder.tryLoad(AdConfigHolder.config.getYogaDisconnect());
                adShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.getYogaReturn());
                adShowManager.interstitialAdHolder.tryLoad(AdConfigHolder.config.getYogaInto());
                adShowManager.smallNativeRequest.loadAd(AdConfigHolder.config.getYogaOutcomeNative(), true, 0);
                VpnState.status = vpnStatus;
            }
        } else {
            YogaApp.Companion companion3 = YogaApp.companion;
            YogaApp.customerUserId = "CONN_DETAIL";
            ServerMapper serverMapper = ServerMapper.INSTANCE;
            // setPackage keeps the reload broadcast inside this app.
            serverMapper.getApp().sendBroadcast(new Intent("com.github.shadowsocks.RELOAD").setPackage(serverMapper.getApp().getPackageName()));
        }
        BindingBase binding2 = this$0.binding;
        NullChecks.checkNotNull(binding2);
        this$0.homeAnimator = ObjectAnimator.ofFloat(((ActivityMainBinding) binding2).loadingImage, "rotation", new float[]{0.0f, 360.0f});
        ObjectAnimator objectAnimator = this$0.homeAnimator;
        NullChecks.checkNotNull(objectAnimator);
        // 1000 ms with 20 repeats gives 21 turns, about 21 s, just past the 20 s timer.
        objectAnimator.setDuration(1000);
        ValueAnimator valueAnimator = this$0.homeAnimator;
        NullChecks.checkNotNull(valueAnimator);
        valueAnimator.setRepeatCount(20);
        ObjectAnimator objectAnimator2 = this$0.homeAnimator;
        NullChecks.checkNotNull(objectAnimator2);
        objectAnimator2.start();
        ConnectCountdownTimer connectCountdownTimer = new ConnectCountdownTimer(z2, this$0);
        // Stored on the activity so onTick can finish it early through that field.
        this$0.countDownTimer = connectCountdownTimer;
        connectCountdownTimer.start();
    }

    public VpnPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
