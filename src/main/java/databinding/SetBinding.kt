/*
 * Holds the settings screen's root, native ad view and four text views. With no inflate here, its
 * builder passes in views already found.
 */
package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAdView

/** Views of the settings screen (activity_yoga_set). */
class SetBinding(
    private val rootView: ConstraintLayout,
    @JvmField val setNative: NativeAdView,
    @JvmField val tvSetBack: TextView,
    @JvmField val tvSetPrivacy: TextView,
    @JvmField val tvSetRat: TextView,
    @JvmField val tvSetShare: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
