/*
 * Holds the next screen's root, image, native ad view and percent text. It has no inflate, so
 * whoever builds it passes in views already found in the layout.
 */
package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAdView

/** Views of the next screen (activity_yoga_next) that YogaNextActivity keeps. */
class NextBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivNextImg: ImageView,
    @JvmField val nextNative: NativeAdView,
    @JvmField val percentText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
