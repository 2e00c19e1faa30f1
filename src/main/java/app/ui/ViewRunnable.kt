package app.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/** Starts the endless pulse that draws the eye to an entry view. */
class ViewRunnable(private val view: View) : Runnable {
    override fun run() {
        view.startAnimation(ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        })
    }
}
