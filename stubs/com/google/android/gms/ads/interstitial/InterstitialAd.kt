package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Stand-in for the ad SDK's interstitial ad. show() reports it shown, pays its value, and closes it
 * on the next pass of the main thread.
 */
class InterstitialAd private constructor(val adUnitId: String) {
    var onPaidEventListener: OnPaidEventListener? = null
    private var callback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        this.callback = callback
    }

    fun show(activity: Activity) {
        callback?.onAdShowedFullScreenContent()
        onPaidEventListener?.onPaidEvent(MobileAds.value())
        MobileAds.handler.post { callback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, callback: InterstitialAdLoadCallback) {
            MobileAds.handler.post {
                if (adUnitId.isBlank()) callback.onAdFailedToLoad(AdError(1, "no ad unit id"))
                else callback.onAdLoaded(InterstitialAd(adUnitId))
            }
        }
    }
}

/** Stand-in for the ad SDK's interstitial load callback. */
abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)
    abstract fun onAdFailedToLoad(error: AdError)
}
