/*
 * Copies each animation frame onto YogaNextActivity as a percent label and into progressValue.
 */
package app.ui

import android.animation.ValueAnimator
import com.evvavo.proxy.vpn.safe.activity.YogaNextActivity

class NextAnimUpdateListener(val activity: YogaNextActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        activity.binding!!.apply {
            // The cast requires an animator built with int values.
            val animatedValue = valueAnimator.animatedValue as Int
            percentText.text = "${animatedValue}%"
        }

        // ScanTimer later reads this value as the starting point of its final run to 100.
        activity.progressValue = valueAnimator.animatedValue as Int
    }
}
