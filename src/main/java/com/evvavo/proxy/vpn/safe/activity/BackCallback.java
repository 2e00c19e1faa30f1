/*
 * BackCallback.INSTANCE is one shared handler for OnBackPressedDispatcher.addCallback. Its invoke
 * only checks that the callback it receives is non-null and returns Unit.
 */
package com.evvavo.proxy.vpn.safe.activity;

import androidx.activity.OnBackPressedCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Consumes back presses without doing anything.
public final class BackCallback extends Lambda implements Function1 {
    public static final BackCallback INSTANCE = new BackCallback();

    @Override
    public final Object invoke(Object callback) {
        // A null callback throws here. Otherwise nothing else runs.
        Intrinsics.checkNotNullParameter((OnBackPressedCallback) callback, "$this$addCallback");
        return Unit.INSTANCE;
    }

    public BackCallback() {
        super(1);
    }
}
