package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evvavo.proxy.vpn.safe.R

/** The home screen's notice; its button closes it and runs the action. */
class NoticeDialog(private val action: View.OnClickListener) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_notice, container, false)
        view.findViewById<View>(R.id.tv_notice_btn).setOnClickListener {
            dismiss()
            action.onClick(it)
        }
        return view
    }

    /** Shows the notice unless it is already added. */
    fun showDialog(manager: FragmentManager) {
        if (!isAdded) show(manager, "notice")
    }
}
