/*
 * Runs the launch screen: it resets daily counters once per day, then on each resume drives a
 * 20-second progress animation and a StartTimer while loading ads in stages. onResume builds a new
 * animator and timer, and onPause cancels and nulls them, so every resume restarts progress from
 * zero.
 */
package com.evvavo.proxy.vpn.safe.activity

import android.animation.ValueAnimator
import android.content.Context
import android.text.format.DateUtils
import androidx.activity.addCallback
import base.BaseActivity
import com.evvavo.proxy.vpn.safe.base.YogaApp
import databinding.StartBinding
import settings.AdConfigHolder
import state.NotifyHolder
import state.PrefsHolder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.StartProgressListener
import app.ui.StartTimer
import app.ads.AdShowManager

class YogaStartActivity : BaseActivity<StartBinding>() {
    private var isResumed = false
    var valueAnimator: ValueAnimator? = null
    var countDownTimer: StartTimer? = null
    override fun initView() {
        val nowMillis = System.currentTimeMillis()
        // On the first launch of a new day, stores the time, zeroes resetCount and clears the
        // yoga_new_ad preferences; commit writes synchronously, and the !! throws if
        // YogaApp.instance is null.
        if (!DateUtils.isToday(PrefsHolder.dayStamp)) {
            PrefsHolder.dayStamp = nowMillis
            PrefsHolder.resetCount = 0
            val editor = YogaApp.instance?.getSharedPreferences("yoga_new_ad", Context.MODE_PRIVATE)?.edit()
            editor!!.clear()
            editor.commit()
        }
        // The empty callback swallows back presses on this screen.
        onBackPressedDispatcher.addCallback(this, true) {}
        val yoga = intent.extras?.getString("YOGA")
        if (yoga?.isNotEmpty() == true) {
            YogaApp.isInBackground = true
        }
    }

    override fun createBinding(): StartBinding {
        return StartBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        NotifyHolder.notifier?.manager?.cancel(null, 666)
        // Loads are staggered: start and interstitial after 500 ms, reserve and big native 1000 ms
        // later; the coroutine is not cancelled by onPause.
        lifecycleScope.launch {
            delay(500)
            AdShowManager.startAdHolder.tryLoad(AdConfigHolder.config.yogaLoading)
            AdShowManager.interstitialAdHolder.tryLoad(AdConfigHolder.config.yogaInto)
            delay(1000)
            AdShowManager.reserveAdHolder.tryLoad(AdConfigHolder.config.yogaReserve)
            AdShowManager.bigNativeRequest.loadAd(AdConfigHolder.config.yogaMainNative,isReset = true, delay = DEFAULT_FLAG)
        }
        binding!!.progressBar.progress = 0
        // Goes from 0 to 100 over 20000 ms, roughly one step per 200 ms.
        valueAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 20000
            addUpdateListener(StartProgressListener(this@YogaStartActivity))
        }
        valueAnimator?.start()
        countDownTimer = StartTimer(this)
        countDownTimer?.start()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Removing listeners and nulling the field stop a cancelled animator from calling back
        // into this activity.
        valueAnimator?.run {
            cancel()
            removeAllUpdateListeners()
            removeAllListeners()
            valueAnimator = null
        }
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private companion object {
        const val DEFAULT_FLAG = 0
    }
}
