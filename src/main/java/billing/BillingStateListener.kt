package billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import manager.BillingManager

/** Keeps the billing connection: a lost connection is started again. */
class BillingStateListener : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
    }

    override fun onBillingServiceDisconnected() {
        BillingManager.billingClient.startConnection(this)
    }
}
