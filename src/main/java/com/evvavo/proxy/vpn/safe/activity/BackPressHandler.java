package com.evvavo.proxy.vpn.safe.activity;

import ja.j_2;

import wa.l_2;

import xa.i_2;

public final class BackPressHandler extends i_2 implements l_2 {
    /**
     * Stateless, so one shared instance serves every scan screen.
     */
    public static final BackPressHandler INSTANCE = new BackPressHandler();

    // Consumes the back press without doing anything
    @Override
    public final Object o(Object callback) {
        return j_2.a;
    }

    public BackPressHandler() {
        super(1);
    }
}
