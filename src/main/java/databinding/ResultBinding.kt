/*
 * Holds the result screen's views as fields, each looked up once by id when inflate builds
 * activity_yoga_result.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evvavo.proxy.vpn.safe.R
import com.google.android.gms.ads.nativead.NativeAdView

/** Views of the result screen (activity_yoga_result). */
class ResultBinding(
    private val rootView: ConstraintLayout,
    @JvmField val tvResultBack: TextView,
    @JvmField val ivResultVipTop: View,
    @JvmField val tvResultTxt: TextView,
    @JvmField val clResultBtn: View,
    @JvmField val ivResultVipServer: View,
    @JvmField val resultNative: NativeAdView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ResultBinding {
            // No parent is given, so the root gets its layout params when the screen attaches it.
            // The cast needs a ConstraintLayout root.
            val root = inflater.inflate(R.layout.activity_yoga_result, null, false) as ConstraintLayout
            // The ids go in constructor order. A missing id yields null, which the non-null
            // parameters reject at once.
            return ResultBinding(
                root, root.findViewById(R.id.tv_result_back), root.findViewById(R.id.iv_result_vip_top),
                root.findViewById(R.id.tv_result_txt), root.findViewById(R.id.cl_result_btn),
                root.findViewById(R.id.iv_result_vip_server), root.findViewById(R.id.result_native),
            )
        }
    }
}
