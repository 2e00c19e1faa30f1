/*
 * Runs the scan screen's 20-second wait in 500 ms ticks and ends it early once the scan
 * interstitial has stopped loading. On finish, if the activity still allows ads, it drives the
 * progress animation to 100, starts two further ad loads, and shows the scan interstitial or its
 * fallback before moving to YogaNextActivity.
 */
package app.ui

import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import app.ads.AdShowManager
import settings.AdConfigHolder
import com.evvavo.proxy.vpn.safe.activity.YogaNextActivity
import com.evvavo.proxy.vpn.safe.activity.YogaScanActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanCountdownTimer(
    private val activity: YogaScanActivity
) : CountDownTimer(
    20000L,
    500L
) {

    override fun onFinish() {
        if (activity.canShowAd) {
            activity.apply {
                progressAnimator?.apply {
                    pause()
                    // The animation reruns from the current progressValue to 100 over 200 ms. The
                    // 200 ms delay below lets it complete before any ad appears.
                    duration = 200
                    setIntValues(progressValue, 100)
                    start()
                }

                activity.lifecycleScope.launch {
                    delay(200)
                    finishOnPause = false
                    AdShowManager.scanNativeRequest.loadAd(AdConfigHolder.config.yogaScanNative, true, 0)
                    AdShowManager.interstitialAdHolder.tryLoad(AdConfigHolder.config.yogaInto)

                    // The activity is both the lifecycle owner and the context, which satisfies
                    // the Activity cast inside showLoadedAd.
                    AdShowManager.checkAdCache(activity, activity, AdShowManager.scanAdHolder, AdConfigHolder.config.yogaScan) {
                        startActivity(Intent(activity, YogaNextActivity::class.java))
                        activity.finish()
                    }
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // after 4.5 s, finish early once the scan ad is no longer loading
        if (20000L - millisUntilFinished >= 4500) {
            // At millisUntilFinished 15500, 4500 ms have passed. From that tick on, onFinish runs
            // as soon as loading is false.
            if (!AdShowManager.scanAdHolder.loading) {
                activity.countDownTimer?.onFinish()
            }
        }
    }
}
