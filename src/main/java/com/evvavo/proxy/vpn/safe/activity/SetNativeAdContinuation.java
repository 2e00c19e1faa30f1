/*
 * Suspend block that YogaSetActivity launches for each non-null native ad from the scan request.
 * When it runs, it renders that ad as a big native ad into the settings screen's ad view. create
 * gives the coroutine machinery a fresh copy that holds the same activity and ad. invoke makes
 * such a copy and runs its body at once.
 */
package com.evvavo.proxy.vpn.safe.activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.ads.AdShowManager;
import settings.AdConfigHolder;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The empty line list records that the body has no suspension points, so invokeSuspend always
 * finishes in one pass.
 */
@DebugMetadata(c = "com.evvavo.proxy.vpn.safe.activity.YogaSetActivity$initView$6$1", f = "YogaSetActivity.kt", l = {}, m = "invokeSuspend")
public final class SetNativeAdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final YogaSetActivity activity;
    public final NativeAd adResult;

    @Override
    public final Object invokeSuspend(Object result) {
        // If the block is resumed with a failed Result, the failure is rethrown here and nothing
        // is rendered.
        ResultKt.throwOnFailure(result);
        // It uses the same config slot and scan request as the settings activity's onPause and
        // initView, and targets the setNative view from the binding.
        AdShowManager.INSTANCE.renderBigNativeAd(this.activity, this.adResult, AdConfigHolder.config.getYogaScanNative(), AdShowManager.scanNativeRequest, false, this.activity.binding.setNative);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetNativeAdContinuation continuation = new SetNativeAdContinuation(this.activity, this.adResult, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // It runs the body at once on the new copy and returns the same unit value it passed in.
        continuation.invokeSuspend(unit);
        return unit;
    }

    // completion may be null; YogaSetActivity passes null when it creates the block for
    // launchWhenResumed.
    public SetNativeAdContinuation(YogaSetActivity activity, NativeAd adResult, Continuation<? super SetNativeAdContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.adResult = adResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetNativeAdContinuation(this.activity, this.adResult, (Continuation) completion);
    }
}
