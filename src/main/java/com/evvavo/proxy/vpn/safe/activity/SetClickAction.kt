/*
 * When invoked, starts YogaSetActivity from the MainActivity passed to its constructor.
 */
package com.evvavo.proxy.vpn.safe.activity

import android.content.Intent

class SetClickAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, YogaSetActivity::class.java))
    }
}
