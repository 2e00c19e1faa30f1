/*
 * Acts as a coroutine body that draws one delivered native ad into the route screen's routeNative
 * view in the big layout, with the line native placement and bannerRequest. invoke makes a fresh
 * instance through create and runs its body at once. The body never suspends, so that one step
 * finishes it.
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

/** Draws a delivered native ad in the route screen's slot, as SetNativeAdContinuation does for settings. */
public final class YogaRouteNativeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final YogaRouteActivity activity;
    public final NativeAd adResult;

    public YogaRouteNativeCoroutine(YogaRouteActivity activity, NativeAd adResult, Continuation<? super YogaRouteNativeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.adResult = adResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the resume value is rethrown before anything is drawn.
        ResultKt.throwOnFailure(result);
        AdShowManager.INSTANCE.renderBigNativeAd(activity, adResult, AdConfigHolder.config.getYogaLineNative(), AdShowManager.bannerRequest, true, activity.binding.routeNative);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured activity and ad, so each start runs on its own instance.
        return (Continuation<Unit>) (Continuation) new YogaRouteNativeCoroutine(activity, adResult, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((YogaRouteNativeCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
