/*
 * Runs a scanning screen. An image turns one full circle per second without end, an int animator
 * counts from 0 to 100 over 20 seconds and feeds ScanAnimUpdateListener, and a ScanCountdownTimer
 * runs alongside them. BackPressHandler swallows back presses. The native ad slot is first
 * rendered with a null ad. After that, an observer on scanNativeRequest.adCache renders a
 * delivered ad only while adShown is false and canShowAd is true. onPause clears both flags,
 * onResume sets canShowAd again and calls tryLoad on two ad holders, and onDestroy cancels the
 * timer and both animators and drops them.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.evvavo.proxy.vpn.safe.R;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ui.ScanAnimUpdateListener;
import app.ui.ScanCountdownTimer;

import app.ads.AdShowManager;
import base.BaseActivity;
import settings.AdConfigHolder;
import com.google.android.gms.ads.nativead.NativeAd;
import databinding.ScanBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class YogaScanActivity extends BaseActivity<ScanBinding> {
    public ScanCountdownTimer countDownTimer;
    public ObjectAnimator rotateAnimator;
    public ValueAnimator progressAnimator;
    public int progressValue = 0;
    /**
     * onPause finishes the activity only when both this and YogaApp.isFirstLaunch are true. It
     * starts true, and nothing in this class sets it false.
     */
    public boolean finishOnPause = true;
    /**
     * The two flags work together: adShown stops a second render within one resumed stretch, and
     * canShowAd blocks rendering while the screen is paused.
     */
    public boolean adShown = false;
    public boolean canShowAd = true;

    @Override
    public final void initView() {
        // Rendered with a null ad so the slot has content before the observer below delivers any
        // ad.
        AdShowManager.INSTANCE.renderSmallNativeAd(this, null, AdConfigHolder.config.getYogaScanNative(), AdShowManager.scanNativeRequest, binding.scanNative);
        // One full turn per second, repeated until onDestroy cancels it.
        this.rotateAnimator = ObjectAnimator.ofFloat(binding.ivScanImg, "rotation", 0f, 360f);
        ObjectAnimator rotate = this.rotateAnimator;
        if (rotate != null) {
            rotate.setDuration(1000L);
        }

        rotate = this.rotateAnimator;
        if (rotate != null) {
            rotate.setRepeatCount(ValueAnimator.INFINITE);
        }

        rotate = this.rotateAnimator;
        if (rotate != null) {
            rotate.start();
        }

        // The 0 to 100 range spread over 20000 ms gives about one step every 200 ms. The default
        // accelerate-decelerate interpolator makes the steps slower near both ends.
        this.progressAnimator = ValueAnimator.ofInt(0, 100);
        ValueAnimator progress = this.progressAnimator;
        if (progress != null) {
            progress.setDuration(20000L);
        }

        progress = this.progressAnimator;
        if (progress != null) {
            progress.addUpdateListener(new ScanAnimUpdateListener(this));
        }

        progress = this.progressAnimator;
        if (progress != null) {
            progress.start();
        }

        // The timer receives this activity. Its length and what it does on finish are set inside
        // ScanCountdownTimer.
        this.countDownTimer = new ScanCountdownTimer(this);
        ScanCountdownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.start();
        }

        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        // Because the callback is tied to this activity's lifecycle, it is added and removed as
        // the screen starts and stops.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, BackPressHandler.INSTANCE);

        // Null deliveries are ignored. A non-null ad is rendered at most once until onPause resets
        // adShown.
        final class ScanResultObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                NativeAd adResult = (NativeAd) value;
                if (adResult != null) {
                    YogaScanActivity activity = YogaScanActivity.this;
                    // Show the loaded ad once, and only while the screen is resumed
                    if (!activity.adShown && activity.canShowAd) {
                        activity.adShown = true;
                        AdShowManager.INSTANCE.renderSmallNativeAd(activity, adResult, AdConfigHolder.config.getYogaScanNative(), AdShowManager.scanNativeRequest, YogaScanActivity.this.binding.scanNative);
                    }
                }
                return Unit.INSTANCE;
            }

            public ScanResultObserver() {
                super(1);
            }
        }

        ScanResultObserver resultObserver = new ScanResultObserver();
        AdShowManager.scanNativeRequest.adCache.observe(this, resultObserver::invoke);
    }

    @Override
    public final ScanBinding createBinding() {
        // Inflated with no parent and without attaching; BaseActivity is left to place the
        // returned root.
        View view = getLayoutInflater().inflate(R.layout.activity_yoga_scan, null, false);
        int id = R.id.iv_scan_img;
        ImageView scanImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_scan_img);
        if (scanImage != null) {
            id = R.id.scan_native;
            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(view, R.id.scan_native);
            if (nativeAdView != null) {
                id = R.id.tv_scan_back;
                // tv_scan_back and tv_scan_txt are only checked to exist; ScanBinding does not
                // receive them.
                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_scan_back) != null) {
                    id = R.id.tv_scan_parson;
                    TextView parsonText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_scan_parson);
                    if (parsonText != null) {
                        id = R.id.tv_scan_txt;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_scan_txt) != null) {
                            return new ScanBinding((ConstraintLayout) view, scanImage, nativeAdView, parsonText);
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        // For example, if scan_native is absent from the layout, the message ends with that view's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This is a global flag, and YogaSetActivity.initView sets it back to false.
        YogaApp.isSynced = true;
        this.adShown = false;
        // Pausing makes the next delivered ad render again, but only after onResume sets canShowAd
        // back to true.
        this.canShowAd = false;
        AdShowManager.INSTANCE.renderSmallNativeAd(this, null, AdConfigHolder.config.getYogaScanNative(), AdShowManager.scanNativeRequest, binding.scanNative);
        if (this.finishOnPause && YogaApp.isFirstLaunch) {
            this.finish();
        }

        // Set after the check, so with finishOnPause true the first pause keeps the screen when
        // isFirstLaunch was false, and every later pause finishes it.
        YogaApp.isFirstLaunch = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.canShowAd = true;
        // Loads are requested on each resume, for the scan holder and for the home holder, each
        // with its own config slot.
        AdShowManager.scanAdHolder.tryLoad(AdConfigHolder.config.getYogaScan());
        AdShowManager.homeAdHolder.tryLoad(AdConfigHolder.config.getYogaOptim());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ScanCountdownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            // onFinish is called directly after cancel, because cancel alone would not run it.
            // This way the finish work still happens when the screen is destroyed early.
            timer.onFinish();
            this.countDownTimer = null;
        }

        ObjectAnimator rotate = this.rotateAnimator;
        if (rotate != null) {
            rotate.cancel();
            // Clearing the listeners drops their references to this activity, including the
            // ScanAnimUpdateListener that was given this.
            rotate.removeAllListeners();
            rotate.removeAllUpdateListeners();
            this.rotateAnimator = null;
        }

        ValueAnimator progress = this.progressAnimator;
        if (progress != null) {
            progress.cancel();
            progress.removeAllListeners();
            progress.removeAllUpdateListeners();
            this.progressAnimator = null;
        }

    }
}
