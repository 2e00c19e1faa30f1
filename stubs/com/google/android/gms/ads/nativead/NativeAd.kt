/*
 * Any non-blank unit id fills on the next main-thread pass; the real SDK loads native ads through
 * AdLoader, not NativeAd.load.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener

/** Stand-in for the ad SDK's native ad: its texts name the ad unit and its images are plain colours. */
class NativeAd private constructor(val adUnitId: String) {
    class Image(val drawable: Drawable?)

    private var paidListener: OnPaidEventListener? = null

    val body: String? get() = adUnitId

    val headline: String? get() = "Sample ad"

    val icon: Image? get() = Image(ColorDrawable(Color.rgb(0x42, 0x85, 0xF4)))

    val images: List<Image>? get() = listOf(Image(ColorDrawable(Color.rgb(0x90, 0xA4, 0xAE))))

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    internal fun recordImpression() {
        paidListener?.onPaidEvent(MobileAds.value())
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, onLoaded: (NativeAd) -> Unit, onFailed: (AdError) -> Unit) {
            MobileAds.handler.post {
                if (adUnitId.isBlank()) onFailed(AdError(1, "no ad unit id")) else onLoaded(NativeAd(adUnitId))
            }
        }
    }
}
