/*
 * Runs a 20 s splash countdown on YogaStartActivity that ticks every 500 ms and ends early once
 * 4.5 s have passed and the start ad holder is no longer loading. On finishing, it animates the
 * progress bar from its current value to 100 in 200 ms. After the same delay, it passes the start
 * ad holder to AdShowManager.checkAdCache. That call's callback may open MainActivity and always
 * finishes the splash screen.
 */
package app.ui

import android.content.Intent
import android.os.CountDownTimer
import app.ads.AdShowManager
import androidx.lifecycle.lifecycleScope
import settings.AdConfigHolder
import state.VpnState
import com.evvavo.proxy.vpn.safe.activity.MainActivity
import com.evvavo.proxy.vpn.safe.activity.YogaStartActivity
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.StartType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartTimer(val activity: YogaStartActivity) : CountDownTimer(time.toLong(), 500L) {
    override fun onFinish() {
        // A finish that arrives while the activity is not resumed does nothing.
        if (!activity.isResumed) return
        activity.valueAnimator?.apply {
            pause()
            duration = 200L
            // Starts from the bar's shown progress, not from a stored field.
            setIntValues(
                activity.binding!!.progressBar.progress,
                100
            )
            start()
        }
        activity.lifecycleScope.launch {
            delay(200L)

            AdShowManager.checkAdCache(
                activity,
                activity,
                AdShowManager.startAdHolder,
                AdConfigHolder.config.yogaLoading
            ) {
                // Each of the two checks launches MainActivity on its own. When neither holds, the
                // splash screen just finishes.
                if (VpnState.startType == StartType.ColdStart) {
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                }

                if (YogaApp.isInBackground) {
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                }

                activity.finish()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // After the threshold, stop waiting as soon as the ad is no longer loading
        if (time - millisUntilFinished >= interstitialLoadThreshold) {
            if (!AdShowManager.startAdHolder.loading) {
                // Calls onFinish directly without cancelling the countdown.
                activity.countDownTimer?.onFinish()
            }
        }
    }

    companion object {
        private const val interstitialLoadThreshold = 4500
        private const val time = 20000
    }

}
