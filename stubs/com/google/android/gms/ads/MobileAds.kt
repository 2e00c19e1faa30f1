package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the ad SDK's entry point. There is no ad server: every load with an ad unit id is
 * filled on the next pass of the main thread, and each shown ad earns the stand-in's flat value.
 */
object MobileAds {
    var initialized = false
        private set

    /** One thousandth of a dollar per impression, in micros. */
    const val VALUE_MICROS = 1000L

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }

    internal val handler by lazy { Handler(Looper.getMainLooper()) }

    internal fun value() = AdValue(0, "USD", VALUE_MICROS)
}
