/*
 * Wraps an Activity in a no-argument Kotlin function whose invoke finishes that activity and
 * returns Unit. It has one constructor each for YogaRouteActivity and YogaSetActivity, and both
 * store the activity the same way.
 */
package com.evvavo.proxy.vpn.safe.activity;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishAction extends Lambda implements Function0 {
    public final Activity activity;

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishAction(YogaRouteActivity activity) {
        super(0);
        this.activity = activity;
    }

    public FinishAction(YogaSetActivity activity) {
        super(0);
        this.activity = activity;
    }
}
