/*
 * Holds the scan screen's root, image, native ad view and percent text. With no inflate here, its
 * builder passes in views already found.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAdView

/** Views of the scan screen (activity_yoga_scan) that YogaScanActivity keeps. */
class ScanBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivScanImg: ImageView,
    @JvmField val scanNative: NativeAdView,
    @JvmField val percentText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
