/*
 * Holds the start screen's root and progress bar. inflate builds activity_yoga_start and finds
 * pb_yoga_start in it.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evvavo.proxy.vpn.safe.R

/** Views of the start screen (activity_yoga_start). */
class StartBinding(private val rootView: ConstraintLayout, @JvmField val progressBar: ProgressBar) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StartBinding {
            // The cast fails unless the layout root is a ConstraintLayout. The root gets its
            // layout params once the screen attaches it.
            val root = inflater.inflate(R.layout.activity_yoga_start, null, false) as ConstraintLayout
            return StartBinding(root, root.findViewById(R.id.pb_yoga_start))
        }
    }
}
