package com.evvavo.proxy.vpn.safe.activity;

import ja.j_2;

import xa.i_2;

/**
 * Closes the route screen it was built with when invoked; holds no other state.
 */
public final class FinishAction extends i_2 implements wa.a_2 {
    public final YogaRouteActivity activity;

    @Override
    public final Object c() {
        this.activity.finish();
        return j_2.a;
    }

    public FinishAction(YogaRouteActivity activity) {
        super(0);
        this.activity = activity;
    }
}
