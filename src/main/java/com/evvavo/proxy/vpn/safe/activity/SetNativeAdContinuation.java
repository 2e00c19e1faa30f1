package com.evvavo.proxy.vpn.safe.activity;

import da.SetBinding;

import oa.d_2;

import qa.h_2;

import wa.p;

import app.ads.AdShowManager;
import ga.AdConfigHolder;
import d5.AdLoadResult;
import ja.j_2;

@qa.e_2(c = "com.evvavo.proxy.vpn.safe.activity.YogaSetActivity$initView$6$1", f = "YogaSetActivity.kt", l = {}, m = "invokeSuspend")
public final class SetNativeAdContinuation extends h_2 implements p {
    public final YogaSetActivity activity;
    public final AdLoadResult adResult;

    @Override
    public final Object f(Object result) {
        r2.e_2.j(result);
        // The settings slot always gets the big layout with the flag false, unlike the small
        // layout the scan screen uses.
        AdShowManager.INSTANCE.renderBigNativeAd(this.activity, this.adResult, AdConfigHolder.config.getYogaScanNative(), AdShowManager.scanNativeRequest, false, ((SetBinding) this.activity.binding).setNative);
        return j_2.a;
    }

    @Override
    public final Object k(Object scope, Object completion) {
        SetNativeAdContinuation continuation = new SetNativeAdContinuation(this.activity, this.adResult, (d_2) completion);
        j_2 unit = j_2.a;
        // k() runs the body at once on the new copy and returns the same unit value it passed in.
        continuation.f(unit);
        return unit;
    }

    public SetNativeAdContinuation(YogaSetActivity activity, AdLoadResult adResult, d_2<? super SetNativeAdContinuation> completion) {
        super(2, (d_2) completion);
        this.activity = activity;
        this.adResult = adResult;
    }

    @Override
    public final d_2<j_2> a(Object value, d_2<?> completion) {
        return (d_2<j_2>) (d_2) new SetNativeAdContinuation(this.activity, this.adResult, (d_2) completion);
    }
}
