/*
 * When invoked, starts YogaRouteActivity from the given MainActivity with the RESULT_TO_ROUTE
 * extra set to false.
 */
package com.evvavo.proxy.vpn.safe.activity

import android.content.Intent

class RouteClickAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity,
                YogaRouteActivity::class.java
            ).putExtra("RESULT_TO_ROUTE", false)
        )
    }
}
