package com.android.billingclient.api

import android.content.Context

/**
 * Stand-in for the billing client. It connects at once and holds no purchases: the app is unpaid
 * to it.
 */
class BillingClient(val context: Context) {
    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    object BillingResponseCode {
        const val OK = 0
    }
}

/** Stand-in for the billing client's connection listener. */
interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

/** Stand-in for the billing client's answer. */
class BillingResult(val responseCode: Int)
