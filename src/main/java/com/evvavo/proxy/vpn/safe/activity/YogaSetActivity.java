/*
 * Runs a settings screen with back, rate, share and privacy text views, each wired to a click
 * listener from app.ui. The system back button replays a click on the back view. The native ad
 * slot is first rendered small with a null ad. Each non-null ad later observed on
 * scanNativeRequest.adCache launches a SetNativeAdContinuation, which renders it big once the
 * screen is resumed. onPause renders the slot big with a null ad and asks the interstitial holder
 * to load. onResume asks the scan request for a new native ad. initView clears YogaApp.isSynced,
 * and YogaScanActivity.onPause sets it.
 */
package com.evvavo.proxy.vpn.safe.activity;

import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.evvavo.proxy.vpn.safe.R;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import databinding.SetBinding;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.SetReturnClickListener;
import app.ui.SetIntoClickListener;
import app.ui.SetDetailClickListener;
import app.ui.SetObserver;

import app.ui.PrivacyClickListener;

import app.ads.AdShowManager;
import base.BaseActivity;
import settings.AdConfigHolder;
import com.google.android.gms.ads.nativead.NativeAd;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class YogaSetActivity extends BaseActivity<SetBinding> {
    @Override
    public final SetBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_yoga_set, null, false);
        // id is kept one step ahead of each lookup, so the error message names the first view that
        // is missing.
        int id = R.id.set_native;
        NativeAdView setNative = (NativeAdView) ViewBindings.findChildViewById(view, R.id.set_native);
        if (setNative != null) {
            id = R.id.tv_set_back;
            TextView backText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_set_back);
            if (backText != null) {
                id = R.id.tv_set_privacy;
                TextView privacyText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_set_privacy);
                if (privacyText != null) {
                    id = R.id.tv_set_rat;
                    TextView rateText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_set_rat);
                    if (rateText != null) {
                        id = R.id.tv_set_share;
                        TextView shareText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_set_share);
                        if (shareText != null) {
                            // Unlike the scan screen, every looked-up view is required here and
                            // passed on to SetBinding.
                            return new SetBinding((ConstraintLayout) view, setNative, backText, privacyText, rateText, shareText);
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Shared with YogaScanActivity, which sets the flag to true in its onPause.
        YogaApp.isSynced = false;
        AdShowManager.INSTANCE.renderSmallNativeAd(this, null, AdConfigHolder.config.getYogaScanNative(), AdShowManager.scanNativeRequest, binding.setNative);
        binding.tvSetBack.setOnClickListener(new SetReturnClickListener(this));
        binding.tvSetRat.setOnClickListener(new SetIntoClickListener(this));
        binding.tvSetShare.setOnClickListener(new SetDetailClickListener(this));
        binding.tvSetPrivacy.setOnClickListener(new PrivacyClickListener(this));
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        final class SetBackCallback extends Lambda implements Function1 {
            // System back acts like the on-screen back button
            @Override
            public final Object invoke(Object callback) {
                YogaSetActivity.this.binding.tvSetBack.callOnClick();
                return Unit.INSTANCE;
            }

            public SetBackCallback() {
                super(1);
            }
        }

        // Registered with this activity as owner, so the callback is active only while the
        // activity is started.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new SetBackCallback());
        final class SetResultObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                NativeAd adResult = (NativeAd) value;
                if (adResult != null) {
                    // launchWhenResumed waits until the activity is at least resumed and suspends
                    // the block if it drops below. Each non-null delivery launches its own block,
                    // so two deliveries render twice.
                    LifecycleOwnerKt.getLifecycleScope(YogaSetActivity.this).launchWhenResumed(new SetNativeAdContinuation(YogaSetActivity.this, adResult, null));
                }
                return Unit.INSTANCE;
            }

            public SetResultObserver() {
                super(1);
            }
        }

        SetResultObserver resultObserver = new SetResultObserver();
        // It observes the same request as the scan screen. Here the lambda is wrapped in
        // SetObserver instead of being passed as a method reference.
        AdShowManager.scanNativeRequest.adCache.observe(this, new SetObserver(resultObserver));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // On pause the slot is rendered big with a null ad, the same call and flag that
        // SetNativeAdContinuation uses with a real ad.
        AdShowManager.INSTANCE.renderBigNativeAd(this, null, AdConfigHolder.config.getYogaScanNative(), AdShowManager.scanNativeRequest, false, binding.setNative);
        AdShowManager.interstitialAdHolder.tryLoad(AdConfigHolder.config.getYogaInto());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // It runs on every resume, against the same request object whose adCache initView
        // observes.
        AdShowManager.scanNativeRequest.loadAd(AdConfigHolder.config.getYogaScanNative(), true, 0);
    }
}
