package com.evvavo.proxy.vpn.safe.activity;

import androidx.activity.OnBackPressedCallback;

import ja.j_2;

import wa.l_2;

import x5.un0;

import xa.i_2;

// Consumes back presses without doing anything.
public final class BackCallback extends i_2 implements l_2 {
    /**
     * Holds no state, so this one object serves every registration.
     */
    public static final BackCallback INSTANCE = new BackCallback();

    @Override
    public final Object o(Object obj) {
        un0.h((OnBackPressedCallback) obj, "$this$addCallback");
        return j_2.a;
    }

    public BackCallback() {
        super(1);
    }
}
