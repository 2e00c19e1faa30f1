package binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.BindingBase
import com.google.android.gms.ads.nativead.NativeAdView

/** Views of the route screen (activity_yoga_route). */
class RouteBinding(
    private val rootView: ConstraintLayout,
    @JvmField val routeNative: NativeAdView,
    @JvmField val rvRouteList: RecyclerView,
    @JvmField val tvRouteBack: TextView,
) : BindingBase {
    override fun getRoot(): ConstraintLayout = rootView
}
