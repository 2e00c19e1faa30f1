/*
 * Copies each animation frame onto YogaScanActivity as a percent label and into progressValue.
 */
package app.ui

import android.animation.ValueAnimator
import com.evvavo.proxy.vpn.safe.activity.YogaScanActivity

class ScanAnimUpdateListener(val activity: YogaScanActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        activity.binding!!.apply {
            // The cast requires an animator built with int values.
            val animatedValue = valueAnimator.animatedValue as Int
            percentText.text = "${animatedValue}%"
        }

        activity.progressValue = valueAnimator.animatedValue as Int
    }
}
