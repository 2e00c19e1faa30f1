package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultCallback;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.activity.ConnectDelayCoroutine;
import com.evvavo.proxy.vpn.safe.activity.NoOpAction;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import androidx.lifecycle.LifecycleOwnerKt;
import bindings.BindingBase;
import core.ServerMapper;
import databinding.ActivityMainBinding;
import guide.HighlightGuide;
import service.VpnStatus;
import settings.AdConfigHolder;
import state.PrefsHolder;
import state.VpnState;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the permission result: a true result only resets state, otherwise the connect or
 * disconnect animation and timer start.
 */
public final class VpnPermissionCallback implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Boolean obj) {
        VpnStatus vpnStatus = VpnStatus.Stopped;
        MainActivity this$0 = this.activity;
        Boolean it = (Boolean) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The delay coroutine runs whatever the result is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ConnectDelayCoroutine().run(continuation));
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // True resets to stopped, shows only the return ad and starts no timer.
        if (it.booleanValue()) {
            this$0.resumeFlag = false;
            VpnState.status = vpnStatus;
            AdShowManager.INSTANCE.checkAdCache(this$0, this$0, AdShowManager.settingsAdHolder, AdConfigHolder.config.getYogaReturn(), NoOpAction.INSTANCE);
            return;
        }
        Objects.requireNonNull(PrefsHolder.INSTANCE);
        if (PrefsHolder.INSTANCE.getShowGuide()) {
            this$0.resumeFlag = false;
        }
        // A showing guide is marked done, its slide stopped and the guide dismissed, so it won't
        // show again.
        if (this$0.guideView != null) {
            PrefsHolder.INSTANCE.setShowGuide(false);
            Animation animation = this$0.translateAnimation;
            if (animation != null) {
                animation.cancel();
            }
            this$0.translateAnimation = null;
            HighlightGuide guideView = this$0.guideView;
            Intrinsics.checkNotNull(guideView);
            guideView.dismiss();
        }
        // Both flags are read before any state changes; z2 becomes the timer's wasConnected.
        boolean z = this$0.needReconnect;
        boolean z2 = VpnState.status == VpnStatus.Connected;
        BindingBase binding = this$0.binding;
        Intrinsics.checkNotNull(binding);
        ((ActivityMainBinding) binding).clHomeLoad.setVisibility(0);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAnimCoroutineKt.loadAnimCoroutine(this$0, continuation));
        // Three cases: connected flag set reloads the service; VPN already connected warms the
        // disconnect ads; neither clears the session flag.
        if (!z) {
            if (!z2) {
                YogaApp.Companion companion2 = YogaApp.Companion;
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
            YogaApp.Companion companion3 = YogaApp.Companion;
            YogaApp.customerUserId = "CONN_DETAIL";
            ServerMapper serverMapper = ServerMapper.INSTANCE;
            // setPackage keeps the reload broadcast inside this app.
            serverMapper.getApp().sendBroadcast(new Intent("com.github.shadowsocks.RELOAD").setPackage(serverMapper.getApp().getPackageName()));
        }
        BindingBase binding2 = this$0.binding;
        Intrinsics.checkNotNull(binding2);
        this$0.animator = ObjectAnimator.ofFloat(((ActivityMainBinding) binding2).loadingImage, "rotation", new float[]{0.0f, 360.0f});
        ObjectAnimator objectAnimator = this$0.animator;
        Intrinsics.checkNotNull(objectAnimator);
        // 1000 ms with 20 repeats gives 21 turns, about 21 s, just past the 20 s timer.
        objectAnimator.setDuration(1000);
        ValueAnimator valueAnimator = this$0.animator;
        Intrinsics.checkNotNull(valueAnimator);
        valueAnimator.setRepeatCount(20);
        ObjectAnimator objectAnimator2 = this$0.animator;
        Intrinsics.checkNotNull(objectAnimator2);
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
