package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import d5.AdLoadResult

/** Stand-in for the ad SDK's native ad frame: showing an ad in it counts its impression. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var callToActionView: View? = null

    fun setNativeAd(ad: AdLoadResult) {
        // The impression is counted once the frame is drawn, after the caller has set its listeners.
        post { ad.recordImpression() }
    }
}
