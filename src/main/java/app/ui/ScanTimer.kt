/*
 * Runs a 20 s countdown on YogaNextActivity that ticks every 500 ms and stops waiting once 4.5 s
 * have passed and the home ad is no longer loading. On finishing, it runs the progress animation
 * to 100 in 200 ms. After the same delay, it passes the home ad holder to
 * AdShowManager.checkAdCache. That call's callback opens YogaVipResultActivity and closes this
 * screen.
 */
package app.ui

import android.content.Intent
import android.os.CountDownTimer
import app.ads.AdShowManager
import androidx.lifecycle.lifecycleScope
import settings.AdConfigHolder
import com.evvavo.proxy.vpn.safe.activity.YogaNextActivity
import com.evvavo.proxy.vpn.safe.activity.YogaVipResultActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanTimer(val activity: YogaNextActivity) : CountDownTimer(timeMillis.toLong(), 500L) {

    override fun onFinish() {
        // Nothing happens while adReady is false.
        if (!activity.adReady) return

        activity.progressAnimator?.apply {
            pause()
            duration = 200L
            // Resumes from the value last stored by the update listener, so the bar continues
            // instead of jumping.
            setIntValues(activity.progressValue, 100)
            start()
        }

        activity.lifecycleScope.launch {
            delay(200L)
            activity.finishOnResume = false

            AdShowManager.checkAdCache(
                activity,
                activity,
                AdShowManager.homeAdHolder,
                AdConfigHolder.config.yogaOptim
            ) {
                activity.startActivity(
                    Intent(activity, YogaVipResultActivity::class.java)
                )
                activity.finish()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Example: with 15400 ms left, elapsed is 4600, which passes the 4500 threshold.
        val elapsedTime = timeMillis.toLong() - millisUntilFinished
        // After the threshold, stop waiting as soon as the ad is no longer loading
        if (elapsedTime >= loadAdThresholdMillis.toLong()) {
            if (!AdShowManager.homeAdHolder.loading) {
                // Finishes early through the activity's stored timer reference; the countdown
                // itself is not cancelled here.
                activity.countdownTimer?.onFinish()
            }
        }
    }

    companion object {
        private const val loadAdThresholdMillis = 4500
        private const val timeMillis = 20000L
    }
}
