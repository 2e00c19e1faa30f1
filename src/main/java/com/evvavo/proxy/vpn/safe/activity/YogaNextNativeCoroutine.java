/*
 * Acts as a coroutine body that draws one delivered native ad into the next screen's nextNative
 * view in the small layout, with the scan native placement and scanNativeRequest. invoke makes a
 * fresh instance through create and runs its body straight away. The body never suspends, so it
 * finishes in that one step.
 */
package com.evvavo.proxy.vpn.safe.activity;

import app.ads.AdShowManager;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import settings.AdConfigHolder;

/** Draws a delivered native ad in the next screen's slot, as SetNativeAdContinuation does for settings. */
public final class YogaNextNativeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final YogaNextActivity activity;
    public final NativeAd adResult;

    public YogaNextNativeCoroutine(YogaNextActivity activity, NativeAd adResult, Continuation<? super YogaNextNativeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.adResult = adResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the resume value is rethrown before anything is drawn.
        ResultKt.throwOnFailure(result);
        AdShowManager.INSTANCE.renderSmallNativeAd(activity, adResult, AdConfigHolder.config.getYogaScanNative(), AdShowManager.scanNativeRequest, activity.binding.nextNative);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured activity and ad, so each start runs on its own instance.
        return (Continuation<Unit>) (Continuation) new YogaNextNativeCoroutine(activity, adResult, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((YogaNextNativeCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
