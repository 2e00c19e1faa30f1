package com.evvavo.proxy.vpn.safe.database;

import fb.d0_2;

import ja.j_2;

import oa.d_2;

import qa.e_2;
import qa.h_2;

import wa.p;

// Coroutine body that runs the wrapped runnable
@e_2(c = "com.evvavo.proxy.vpn.safe.database.YogaDataBase$Companion$ins$2$1$1$1", f = "YogaDataBase.kt", l = {}, m = "invokeSuspend")
public final class RunnableContinuation extends h_2 implements p {
    public final Runnable runnable;

    public RunnableContinuation(Runnable runnable, d_2<? super RunnableContinuation> continuation) {
        super(2, (d_2) continuation);
        this.runnable = runnable;
    }

    // Builds a fresh copy bound to the given continuation, keeping the same runnable.
    public final d_2<j_2> a(Object obj, d_2<?> continuation) {
        return (d_2<j_2>) (d_2) new RunnableContinuation(this.runnable, (d_2) continuation);
    }

    // Runs the runnable exactly once per resumption and then returns j_2.a.
    public final Object f(Object obj) {
        r2.e_2.j(obj);
        this.runnable.run();
        return j_2.a;
    }

    // Every invocation creates a new instance and runs it immediately.
    public final Object k(Object obj, Object obj2) {
        return ((RunnableContinuation) a((d0_2) obj, (d_2) obj2)).f(j_2.a);
    }
}
