/*
 * Holds the VIP result screen's two views, looked up once by id when inflate builds the layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evvavo.proxy.vpn.safe.R

/** Views of the VIP result screen (activity_yoga_vip_result). */
class ActivityYogaVipResultBinding(
    private val rootView: ConstraintLayout,
    @JvmField val buyView: View,
    @JvmField val payView: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityYogaVipResultBinding {
            val root = inflater.inflate(R.layout.activity_yoga_vip_result, null, false) as ConstraintLayout
            // The ids go in constructor order, so tv_vip_result_buy fills buyView and
            // tv_vip_result_pay fills payView.
            return ActivityYogaVipResultBinding(root, root.findViewById(R.id.tv_vip_result_buy), root.findViewById(R.id.tv_vip_result_pay))
        }
    }
}
