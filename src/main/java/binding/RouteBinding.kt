/*
 * Holds the route screen's root, native ad view, route list and back text. With no inflate here,
 * whoever builds it passes in views already found.
 */
package binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAdView

/** Views of the route screen (activity_yoga_route). */
class RouteBinding(
    private val rootView: ConstraintLayout,
    @JvmField val routeNative: NativeAdView,
    @JvmField val rvRouteList: RecyclerView,
    @JvmField val tvRouteBack: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
