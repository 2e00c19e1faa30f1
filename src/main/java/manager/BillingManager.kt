/*
 * Gives one app-wide BillingClient, built on first access from YogaApp.instance, which must
 * already be set.
 */
package manager

import com.android.billingclient.api.BillingClient
import com.evvavo.proxy.vpn.safe.base.YogaApp

/** The app's billing client. */
object BillingManager {
    val billingClient by lazy { BillingClient(YogaApp.instance!!) }
}
