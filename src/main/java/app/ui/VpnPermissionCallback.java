package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultCallback;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.activity.ConnectDelayCoroutine;
import com.evvavo.proxy.vpn.safe.activity.NoOpAction;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import androidx.lifecycle.LifecycleOwnerKt;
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
    public final void onActivityResult(Boolean failed) {
        VpnStatus stopped = VpnStatus.Stopped;
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The delay coroutine runs whatever the result is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ConnectDelayCoroutine().run(continuation));
        Intrinsics.checkNotNullExpressionValue(failed, "it");
        // True resets to stopped, shows only the return ad and starts no timer.
        if (failed.booleanValue()) {
            this$0.resumeFlag = false;
            VpnState.status = stopped;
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
        // Both flags are read before any state changes; wasConnected goes to the timer.
        boolean needReconnect = this$0.needReconnect;
        boolean wasConnected = VpnState.status == VpnStatus.Connected;
        ActivityMainBinding binding = this$0.binding;
        Intrinsics.checkNotNull(binding);
        binding.clHomeLoad.setVisibility(View.VISIBLE);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAnimCoroutineKt.loadAnimCoroutine(this$0, continuation));
        // Three cases: needReconnect set reloads the service; VPN already connected warms the
        // disconnect ads; neither clears the session flag.
        if (!needReconnect) {
            if (!wasConnected) {
                YogaApp.isSessionStarted = false;
            } else {
                AdShowManager adShowManager = AdShowManager.INSTANCE;
                adShowManager.exitAdHolder.tryLoad(AdConfigHolder.config.getYogaDisconnect());
                adShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.getYogaReturn());
                adShowManager.interstitialAdHolder.tryLoad(AdConfigHolder.config.getYogaInto());
                adShowManager.smallNativeRequest.loadAd(AdConfigHolder.config.getYogaOutcomeNative(), true, 0);
                VpnState.status = stopped;
            }
        } else {
            YogaApp.customerUserId = "CONN_DETAIL";
            ServerMapper serverMapper = ServerMapper.INSTANCE;
            // setPackage keeps the reload broadcast inside this app.
            serverMapper.getApp().sendBroadcast(new Intent("com.github.shadowsocks.RELOAD").setPackage(serverMapper.getApp().getPackageName()));
        }
        ActivityMainBinding loadingImageBinding = this$0.binding;
        Intrinsics.checkNotNull(loadingImageBinding);
        this$0.animator = ObjectAnimator.ofFloat(loadingImageBinding.loadingImage, "rotation", new float[]{0.0f, 360.0f});
        ObjectAnimator animator = this$0.animator;
        Intrinsics.checkNotNull(animator);
        // 1000 ms with 20 repeats gives 21 turns, about 21 s, just past the 20 s timer.
        animator.setDuration(1000);
        ValueAnimator valueAnimator = this$0.animator;
        Intrinsics.checkNotNull(valueAnimator);
        valueAnimator.setRepeatCount(20);
        ObjectAnimator objectAnimator = this$0.animator;
        Intrinsics.checkNotNull(objectAnimator);
        objectAnimator.start();
        ConnectCountdownTimer connectCountdownTimer = new ConnectCountdownTimer(wasConnected, this$0);
        // Stored on the activity so onTick can finish it early through that field.
        this$0.countDownTimer = connectCountdownTimer;
        connectCountdownTimer.start();
    }

    public VpnPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
