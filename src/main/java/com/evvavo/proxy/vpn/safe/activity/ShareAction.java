/*
 * Opens the system chooser so the user can share the text in AppLinks.appLink with another app.
 */
package com.evvavo.proxy.vpn.safe.activity;

import android.content.Intent;

import base.AppLinks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareAction extends Lambda implements Function0 {
    public final YogaSetActivity activity;

    public ShareAction(YogaSetActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent("android.intent.action.SEND");
        // The link travels as EXTRA_TEXT, and the text/plain type lets any app that accepts shared
        // text receive it.
        intent.putExtra("android.intent.extra.TEXT", AppLinks.appLink);
        intent.setType("text/plain");
        this.activity.startActivity(Intent.createChooser(intent, ""));
        return Unit.INSTANCE;
    }
}
