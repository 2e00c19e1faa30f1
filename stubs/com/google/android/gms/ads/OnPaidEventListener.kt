package com.google.android.gms.ads

/** Stand-in for the ad SDK's paid-event listener. */
fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}
