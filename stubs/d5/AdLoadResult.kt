package d5

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Stand-in for the ad SDK's native ad; it keeps the decompiled member names the app calls: a() the
 * body, b() the headline, c() the icon, d() the images, e() the paid-event listener. Its texts name
 * the ad unit and its images are plain colours.
 */
class AdLoadResult private constructor(val adUnitId: String) {
    class Image(private val drawable: Drawable?) {
        fun a(): Drawable? = drawable
    }

    private var paidListener: OnPaidEventListener? = null

    fun a(): String? = adUnitId

    fun b(): String? = "Sample ad"

    fun c(): Image? = Image(ColorDrawable(Color.rgb(0x42, 0x85, 0xF4)))

    fun d(): List<Image>? = listOf(Image(ColorDrawable(Color.rgb(0x90, 0xA4, 0xAE))))

    fun e(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    internal fun recordImpression() {
        paidListener?.onPaidEvent(MobileAds.value())
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, onLoaded: (AdLoadResult) -> Unit, onFailed: (AdError) -> Unit) {
            MobileAds.handler.post {
                if (adUnitId.isBlank()) onFailed(AdError(1, "no ad unit id")) else onLoaded(AdLoadResult(adUnitId))
            }
        }
    }
}
