package com.evvavo.proxy.vpn.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvavo.proxy.vpn.safe.base.YogaApp;

import ba.AppLinks;

import ja.j_2;

import xa.i_2;

/**
 * Rate entry action for the settings screen; it keeps a strong reference to the activity.
 */
public final class RateAction extends i_2 implements wa.a_2 {
    public final YogaSetActivity activity;

    public RateAction(YogaSetActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object c() {
        // The market intent is prepared, but the app link is what gets opened
        Intent intent = new Intent("android.intent.action.VIEW");
        StringBuilder builder = (new StringBuilder()).append("market://detail?id = ");
        Context appContext = YogaApp.instance;
        String packageName = appContext.getPackageName();
        String marketUri = builder.append(packageName).toString();
        intent.setData(Uri.parse(marketUri));
        intent.setPackage("com.android.vending");
        // A plain implicit VIEW intent with no package set, so any app that handles the link's
        // scheme may open it.
        this.activity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(AppLinks.appLink)));
        return j_2.a;
    }
}
