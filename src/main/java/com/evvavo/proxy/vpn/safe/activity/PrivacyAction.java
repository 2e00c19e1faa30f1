/*
 * Opens a fixed web page for the settings activity with a plain VIEW intent and ignores any error
 * from starting it.
 */
package com.evvavo.proxy.vpn.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivacyAction extends Lambda implements Function0 {
    public final YogaSetActivity activity;

    public PrivacyAction(YogaSetActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Context context = this.activity;

        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // This replaces the SEND action given to the constructor, so the intent starts as a
            // plain VIEW of the URI.
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://policy-site.example/Policy/"));
            context.startActivity(intent);
        } catch (Throwable e) {
            // createFailure wraps the throwable in a Result that is thrown away, so when no app
            // can open the page the screen simply stays as it is.
            ResultKt.createFailure(e);
        }

        return Unit.INSTANCE;
    }
}
