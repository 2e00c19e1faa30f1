/*
 * Run from the settings activity, it opens the link held in AppLinks.appLink with a VIEW intent
 * and returns Unit. First it builds a second intent from a market-scheme string and the app's
 * package name.
 */
package com.evvavo.proxy.vpn.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvavo.proxy.vpn.safe.base.YogaApp;

import base.AppLinks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateAction extends Lambda implements Function0 {
    public final YogaSetActivity activity;

    public RateAction(YogaSetActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The market intent is prepared, but the app link is what gets opened
        Intent intent = new Intent("android.intent.action.VIEW");
        StringBuilder builder = (new StringBuilder()).append("market://detail?id = ");
        // YogaApp.instance must already be set before invoke runs, or reading the package name
        // fails.
        Context appContext = YogaApp.instance;
        String packageName = appContext.getPackageName();
        String marketUri = builder.append(packageName).toString();
        intent.setData(Uri.parse(marketUri));
        intent.setPackage("com.android.vending");
        // If no activity can handle the link, the exception from startActivity is not caught here
        // and passes to whoever called invoke.
        this.activity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(AppLinks.appLink)));
        return Unit.INSTANCE;
    }
}
