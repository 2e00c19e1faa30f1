package guide

import android.view.View

/** A click on the guide overlay dismisses it (when it dismisses on click) and completes it. */
class GuideClickListener(private val guide: HighlightGuide, private val dismissOnClick: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
        if (dismissOnClick) guide.dismiss()
        guide.onCompleteListener?.onCompleted()
    }
}
