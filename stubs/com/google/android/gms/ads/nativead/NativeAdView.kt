package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

/** Stand-in for the ad SDK's native ad frame: showing an ad in it counts its impression. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var callToActionView: View? = null

    fun setNativeAd(ad: NativeAd) {
        // As in the SDK, the call-to-action view set by now is the one that takes the ad's taps;
        // the sample ad has no page to open.
        callToActionView?.setOnClickListener {}
        // The impression is counted once the frame is drawn, after the caller has set its listeners.
        post { ad.recordImpression() }
    }
}
