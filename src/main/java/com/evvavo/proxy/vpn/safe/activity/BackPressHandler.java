/*
 * Back-press callback that ignores its argument and returns Unit. YogaScanActivity registers it,
 * so a system back press there does nothing.
 */
package com.evvavo.proxy.vpn.safe.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackPressHandler extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the handler holds no state.
     */
    public static final BackPressHandler INSTANCE = new BackPressHandler();

    // Consumes the back press without doing anything
    @Override
    public final Object invoke(Object callback) {
        return Unit.INSTANCE;
    }

    public BackPressHandler() {
        super(1);
    }
}
