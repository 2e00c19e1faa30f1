/*
 * Receives a Boolean result on MainActivity and starts a connect or disconnect cycle. A failed
 * result sets the state to Stopped and offers the return ad. Otherwise it dismisses any guide and
 * shows the loading view and spinning icon. It then reloads the service, preloads the
 * disconnect-time ads, or clears the session flag. Last, it hands a ConnectCountdownTimer the
 * earlier connected state and stores the timer on the activity, so ticks can finish it early.
 */
package app.ui;

import android.animation.ObjectAnimator;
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

public final class VpnPermissionCallback implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Boolean failed) {
        VpnStatus stopped = VpnStatus.Stopped;
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // This is launched before the result is inspected, so ConnectDelayCoroutine runs on both
        // the failure and the success path.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ConnectDelayCoroutine().run(continuation));
        // Throws if the delivered Boolean is null.
        Intrinsics.checkNotNullExpressionValue(failed, "it");
        if (failed.booleanValue()) {
            // On failure, VpnState becomes Stopped and the return ad is offered with a no-op
            // follow-up; the loading view is left untouched.
            activity.resumeFlag = false;
            VpnState.status = stopped;
            AdShowManager.INSTANCE.checkAdCache(activity, activity, AdShowManager.settingsAdHolder, AdConfigHolder.config.getYogaReturn(), NoOpAction.INSTANCE);
            return;
        }
        Objects.requireNonNull(PrefsHolder.INSTANCE);
        // resumeFlag is cleared only while the guide is still due; otherwise it keeps its value.
        if (PrefsHolder.INSTANCE.getShowGuide()) {
            activity.resumeFlag = false;
        }
        if (activity.guideView != null) {
            // Turns the guide off for later runs and cancels its bob animation before the view is
            // dismissed.
            PrefsHolder.INSTANCE.setShowGuide(false);
            Animation animation = activity.translateAnimation;
            if (animation != null) {
                animation.cancel();
            }
            activity.translateAnimation = null;
            HighlightGuide guideView = activity.guideView;
            Intrinsics.checkNotNull(guideView);
            guideView.dismiss();
        }
        // Both flags are read before any state changes; wasConnected goes to the timer.
        boolean needReconnect = activity.needReconnect;
        boolean wasConnected = VpnState.status == VpnStatus.Connected;
        ActivityMainBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        // Shown here; ConnectCountdownTimer.onFinish hides it again.
        binding.clHomeLoad.setVisibility(View.VISIBLE);
        // The load animation coroutine runs in the activity's lifecycle scope, so it ends with the
        // activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAnimCoroutineKt.loadAnimCoroutine(activity, continuation));
        // Three cases: needReconnect set reloads the service; VPN already connected warms the
        // disconnect ads; neither clears the session flag.
        if (!needReconnect) {
            if (!wasConnected) {
                YogaApp.isSessionStarted = false;
            } else {
                AdShowManager adShowManager = AdShowManager.INSTANCE;
                // Queues the disconnect, return and interstitial ads, plus the outcome native ad,
                // before the status is changed.
                adShowManager.exitAdHolder.tryLoad(AdConfigHolder.config.getYogaDisconnect());
                adShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.getYogaReturn());
                adShowManager.interstitialAdHolder.tryLoad(AdConfigHolder.config.getYogaInto());
                adShowManager.smallNativeRequest.loadAd(AdConfigHolder.config.getYogaOutcomeNative(), true, 0);
                // The VPN is marked Stopped only after those ads are queued.
                VpnState.status = stopped;
            }
        } else {
            // The reconnect path sets the detail key and sends a RELOAD broadcast limited to this
            // app's own package.
            YogaApp.customerUserId = "CONN_DETAIL";
            ServerMapper serverMapper = ServerMapper.INSTANCE;
            serverMapper.getApp().sendBroadcast(new Intent("com.github.shadowsocks.RELOAD").setPackage(serverMapper.getApp().getPackageName()));
        }
        // One 360° turn takes 1000 ms and repeats 20 times after the first run: 21 turns, 21 s,
        // just past the timer's 20 s.
        activity.animator = ObjectAnimator.ofFloat(binding.loadingImage, "rotation", 0f, 360f);
        ObjectAnimator animator = activity.animator;
        Intrinsics.checkNotNull(animator);
        animator.setDuration(1000);
        animator.setRepeatCount(20);
        animator.start();
        // Stored on the activity before start, so onTick can reach it through
        // activity.countDownTimer.
        ConnectCountdownTimer connectCountdownTimer = new ConnectCountdownTimer(wasConnected, activity);
        activity.countDownTimer = connectCountdownTimer;
        connectCountdownTimer.start();
    }

    public VpnPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
