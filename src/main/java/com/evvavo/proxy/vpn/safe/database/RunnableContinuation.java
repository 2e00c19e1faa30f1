/*
 * Wraps a Runnable as a two-argument coroutine lambda. invoke makes a fresh copy through create
 * and resumes it with a Unit result, and invokeSuspend checks that result before running the
 * runnable within the same call.
 */
package com.evvavo.proxy.vpn.safe.database;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Coroutine body that runs the wrapped runnable
@DebugMetadata(c = "com.evvavo.proxy.vpn.safe.database.YogaDataBase$Companion$ins$2$1$1$1", f = "YogaDataBase.kt", l = {}, m = "invokeSuspend")
public final class RunnableContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared by every copy that create makes.
    public final Runnable runnable;

    public RunnableContinuation(Runnable runnable, Continuation<? super RunnableContinuation> continuation) {
        // Arity 2 matches Function2's invoke(scope, completion).
        super(2, (Continuation) continuation);
        this.runnable = runnable;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RunnableContinuation(this.runnable, (Continuation) continuation);
    }

    // Runs the runnable exactly once per resumption and then returns Unit.INSTANCE.
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows its exception here, so the runnable does not run.
        ResultKt.throwOnFailure(result);
        this.runnable.run();
        return Unit.INSTANCE;
    }

    public final Object invoke(Object scope, Object completion) {
        // Unit.INSTANCE is a success value, so the check passes; a non-null scope that is not a
        // CoroutineScope throws ClassCastException.
        return ((RunnableContinuation) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
