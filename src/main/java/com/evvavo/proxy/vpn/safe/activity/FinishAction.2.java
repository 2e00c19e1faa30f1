package com.evvavo.proxy.vpn.safe.activity;

import ja.j_2;

import xa.i_2;

/**
 * Closes the settings screen when invoked; keeps a strong reference to the activity.
 */
public final class FinishAction extends i_2 implements wa.a_2 {
    public final YogaSetActivity activity;

    public FinishAction(YogaSetActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object c() {
        this.activity.finish();
        return j_2.a;
    }
}
