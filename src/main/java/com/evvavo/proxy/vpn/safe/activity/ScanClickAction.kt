/*
 * When invoked, starts YogaScanActivity from the MainActivity passed to its constructor.
 */
package com.evvavo.proxy.vpn.safe.activity

import android.content.Intent

class ScanClickAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, YogaScanActivity::class.java))
    }
}
