/*
 * Runs a scanning screen: an image spins, a progress value goes from 0 to 100 over twenty seconds,
 * a ScanTimer runs, and a small native ad is shown. initView starts the animators and timer,
 * renders the scan ad, starts loading the outcome ad, blocks system back and watches the scan ad
 * cache. onPause sets the shared YogaApp.isSynced flag, renders the scan ad again and may close
 * the screen based on YogaApp.isFirstLaunch. onDestroy cancels the timer and animators and drops
 * them.
 */
package com.evvavo.proxy.vpn.safe.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.ads.AdLoader;
import app.ads.AdShowManager;

import com.google.android.gms.ads.nativead.NativeAd;

import base.BaseActivity;

import binding.NextBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.evvavo.proxy.vpn.safe.R;
import com.evvavo.proxy.vpn.safe.base.YogaApp;
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail;

import settings.AdConfigHolder;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.NextAnimUpdateListener;
import app.ui.NextObserver;
import app.ui.ScanTimer;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YogaNextActivity extends BaseActivity<NextBinding> {
    public ScanTimer countdownTimer;
    public ObjectAnimator rotateAnimator;
    public ValueAnimator progressAnimator;

    public boolean adReady = true;
    public int progressValue;
    /**
     * Starts true, so unless something clears it, the finish in onPause depends only on
     * YogaApp.isFirstLaunch.
     */
    public boolean finishOnResume = true;

    @Override
    public final void initView() {
        Intrinsics.checkNotNull(binding);
        // Spins the image one full turn every 1000 ms and repeats until onDestroy cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivNextImg, "rotation", 0f, 360f);
        if (rotateAnimator != null) {
            rotateAnimator.setDuration(1000L);
        }
        if (rotateAnimator != null) {
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }

        // Counts from 0 to 100 over 20000 ms, so each step takes about 200 ms.
        // NextAnimUpdateListener receives each new value.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        if (progressAnimator != null) {
            progressAnimator.setDuration(20000L);
        }
        if (progressAnimator != null) {
            progressAnimator.addUpdateListener(new NextAnimUpdateListener(this));
        }
        if (progressAnimator != null) {
            progressAnimator.start();
        }
        // Starts together with the animators. onDestroy cancels it.
        countdownTimer = new ScanTimer(this);
        countdownTimer.start();
        AdShowManager adShowManager = AdShowManager.INSTANCE;
        YogaAdDetail yogaScanNative = AdConfigHolder.config.getYogaScanNative();
        AdLoader adLoader = AdShowManager.scanNativeRequest;
        Intrinsics.checkNotNull(binding);
        NativeAdView nativeAdView = binding.nextNative;
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding!!.nextNative");
        // Renders the scan native ad held by scanNativeRequest into nextNative as soon as the view
        // is built.
        adShowManager.renderSmallNativeAd(
                this, null, yogaScanNative, adLoader,
                nativeAdView
        );
        // Starts loading the outcome native ad into smallNativeRequest while the scan is still
        // running.
        AdShowManager.smallNativeRequest.loadAd(AdConfigHolder.config.getYogaOutcomeNative(), true, 0);

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "onBackPressedDispatcher");
        // Because the callback is tied to this activity's lifecycle, system back does nothing
        // while the screen is started.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, BackCallback.INSTANCE);
        LiveData<NativeAd> adCache = AdShowManager.scanNativeRequest.adCache;
        // Each non-null ad posted to the scan cache goes to YogaNextNativeCoroutine, which runs
        // only once the activity is resumed. Null posts are skipped.
        final class NativeAdObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                NativeAd nativeAd = (NativeAd) value;
                if (nativeAd != null) {
                    LifecycleOwnerKt.getLifecycleScope(YogaNextActivity.this).launchWhenResumed(new YogaNextNativeCoroutine(YogaNextActivity.this, nativeAd, null));
                }
                return Unit.INSTANCE;
            }

            public NativeAdObserver() {
                super(1);
            }
        }
        NativeAdObserver adObserver = new NativeAdObserver();
        // NextObserver adapts the lambda for LiveData. Because it is observed with this activity
        // as owner, it stops on destroy.
        adCache.observe(this, new NextObserver(adObserver));
    }

    @Override
    public final NextBinding createBinding() {
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_yoga_next, null, false);
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was not found. tv_next_back and tv_next_txt must exist but are not kept in the
        // binding.
        int missingId = R.id.iv_next_img;
        ImageView ivNextImg = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_next_img);
        if (ivNextImg != null) {
            missingId = R.id.next_native;
            NativeAdView nextNative = (NativeAdView) ViewBindings.findChildViewById(inflate, R.id.next_native);
            if (nextNative != null) {
                missingId = R.id.tv_next_back;
                if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_next_back) != null) {
                    missingId = R.id.tv_next_parson;
                    TextView tvNextParson = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_next_parson);
                    if (tvNextParson != null) {
                        missingId = R.id.tv_next_txt;
                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_next_txt) != null) {
                            return new NextBinding((ConstraintLayout) inflate, ivNextImg, nextNative, tvNextParson);
                        }
                    }
                }
            }
        }

        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks the app as synced whenever this screen pauses. YogaRouteActivity clears the same
        // flag.
        YogaApp.isSynced = true;
        AdShowManager adShowManager = AdShowManager.INSTANCE;
        YogaAdDetail yogaScanNative = AdConfigHolder.config.getYogaScanNative();
        AdLoader adLoader = AdShowManager.scanNativeRequest;
        Intrinsics.checkNotNull(binding);
        NativeAdView nativeAdView = binding.nextNative;
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding!!.nextNative");
        // Renders the scan ad again on every pause, using the same arguments as initView.
        adShowManager.renderSmallNativeAd(
                this, null, yogaScanNative, adLoader,
                nativeAdView
        );
        // With finishOnResume true, suppose isFirstLaunch is false at the first pause. The screen
        // then stays open, and the flag is set to true, so the next pause finishes it. If the flag
        // was already true, this pause finishes the screen.
        if (finishOnResume && YogaApp.isFirstLaunch) {
            finish();
        }
        YogaApp.isFirstLaunch = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Each field is null-checked and then cleared, so a second destroy, or a destroy before
        // initView, does nothing. After cancel, onFinish is called directly so its finish work
        // still runs.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.onFinish();
            countdownTimer = null;
        }

        // Cancel the rotation animation
        if (rotateAnimator != null) {
            // Clearing the listeners drops the references these animators hold. The progress
            // animator's listener was built with this activity.
            rotateAnimator.cancel();
            rotateAnimator.removeAllListeners();
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator = null;
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
