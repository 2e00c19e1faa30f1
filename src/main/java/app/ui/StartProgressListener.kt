/*
 * Copies each value of an Int ValueAnimator onto the start screen's progress bar. Non-Int values
 * make the cast throw.
 */
package app.ui

import android.animation.ValueAnimator
import com.evvavo.proxy.vpn.safe.activity.YogaStartActivity

class StartProgressListener(private val activity: YogaStartActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding!!.progressBar.progress = animation.animatedValue as Int
    }
}
