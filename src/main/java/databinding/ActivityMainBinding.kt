/*
 * Holds the home screen's views as fields. inflate builds activity_main and looks up each view
 * once by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evvavo.proxy.vpn.safe.R
import com.google.android.gms.ads.nativead.NativeAdView

/** Views of the home screen (activity_main). */
class ActivityMainBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivHomeTitle: View,
    @JvmField val ivHomeVipTop: View,
    @JvmField val ivHomeSet: View,
    @JvmField val topImage: ImageView,
    @JvmField val clCenterServer: View,
    @JvmField val ivHomeServerIcon: ImageView,
    @JvmField val tvHomeServerName: TextView,
    @JvmField val tvHomeCenterBtn: TextView,
    @JvmField val clHomeLoad: View,
    @JvmField val loadingImage: ImageView,
    @JvmField val tvHomeUploadTxt: TextView,
    @JvmField val tvHomeDownTxt: TextView,
    @JvmField val ivHomeVipServer: View,
    @JvmField val ivDai: View,
    @JvmField val mainNative: NativeAdView,
) : ViewBinding {
    /**
     * The inflated layout root, which BaseActivity hands to setContentView.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated without a parent, so the root gets its layout params when the screen
            // attaches it. A layout whose root is not a ConstraintLayout fails this cast.
            val root = inflater.inflate(R.layout.activity_main, null, false) as ConstraintLayout
            // The ids go in constructor order, so iv_home_top fills topImage and iv_home_load
            // fills loadingImage. An id missing from the layout gives null, which the non-null
            // parameters reject at once.
            return ActivityMainBinding(
                root, root.findViewById(R.id.iv_home_title), root.findViewById(R.id.iv_home_vip_top),
                root.findViewById(R.id.iv_home_set), root.findViewById(R.id.iv_home_top),
                root.findViewById(R.id.cl_center_server), root.findViewById(R.id.iv_home_server_icon),
                root.findViewById(R.id.tv_home_server_name), root.findViewById(R.id.tv_home_center_btn),
                root.findViewById(R.id.cl_home_load), root.findViewById(R.id.iv_home_load),
                root.findViewById(R.id.tv_home_upload_txt), root.findViewById(R.id.tv_home_down_txt),
                root.findViewById(R.id.iv_home_vip_server), root.findViewById(R.id.iv_dai),
                root.findViewById(R.id.main_native),
            )
        }
    }
}
