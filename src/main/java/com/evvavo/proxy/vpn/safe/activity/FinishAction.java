package com.evvavo.proxy.vpn.safe.activity;

import android.app.Activity;

import ja.j_2;

import xa.i_2;

/**
 * Closes the route screen it was built with when invoked; holds no other state.
 */
public final class FinishAction extends i_2 implements wa.a_2 {
    public final Activity activity;

    @Override
    public final Object c() {
        this.activity.finish();
        return j_2.a;
    }

    public FinishAction(YogaRouteActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Closes the settings screen when invoked; keeps a strong reference to the activity.
     */
    public FinishAction(YogaSetActivity activity) {
        super(0);
        this.activity = activity;
    }
}
