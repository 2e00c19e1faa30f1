/*
 * Shows the result screen after a connection change, choosing its texts from the CONN_TYPE extra
 * and rendering a native ad into resultNative while nudging several ad holders to load. initView
 * wires labels, click handlers, back handling and an observer on smallNativeRequest.adCache.
 * onResume and onPause keep the isResumed flag in step with the lifecycle. For SVIP_DETAIL,
 * onResume schedules a delayed move to YogaScanActivity that checks that flag first.
 * ResultFinishAction and ResultScanAction are function objects that close this screen, the second
 * after opening the scan screen.
 */
package com.evvavo.proxy.vpn.safe.activity

import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import com.evvavo.proxy.vpn.safe.R
import com.evvavo.proxy.vpn.safe.base.YogaApp
import base.BaseActivity
import databinding.ResultBinding
import androidx.lifecycle.lifecycleScope
import settings.AdConfigHolder
import state.PrefsHolder
import app.ui.ViewRunnable
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.ResultActionClickListener
import app.ui.ResultConnectClickListener
import app.ui.ResultObserver
import app.ads.AdShowManager

class YogaResultActivity : BaseActivity<ResultBinding>() {
    /**
     * Read lazily from the launching intent; the !! throws if the intent has no extras, while a
     * missing key gives null and falls to the disconnect branch below.
     */
    val connType: String? by lazy {
        intent.extras!!.getString("CONN_TYPE")
    }
    private var isResumed = false
    private var svipJob: Job? = null
    override fun initView() {
        AdShowManager.startAdHolder.tryLoad(AdConfigHolder.config.yogaLoading)
        AdShowManager.renderBigNativeAd(
            this,
            null,
            yogaAdDetail = AdConfigHolder.config.yogaOutcomeNative,
            request = AdShowManager.smallNativeRequest,
            true,
            layout = binding!!.resultNative
        )
        // Resets shared app-wide values so later screens do not see an earlier model id or a
        // still-pending result.
        YogaApp.customerModelId = ""
        YogaApp.resultPending = false
        // CONN_DETAIL and SVIP_DETAIL are handled identically here and differ only in onResume;
        // any other value, null included, shows the disconnect texts and loads no scan ad.
        when (connType) {
            "CONN_DETAIL" -> {
                YogaApp.connectResultShown=true
                binding!!.tvResultBack.text = getString(R.string.con_title)
                binding!!.tvResultTxt.text = getString(R.string.con_success)
                AdShowManager.scanAdHolder.tryLoad(AdConfigHolder.config.yogaScan)
            }

            "SVIP_DETAIL" -> {
                YogaApp.connectResultShown=true
                binding!!.tvResultBack.text = getString(R.string.con_title)
                binding!!.tvResultTxt.text = getString(R.string.con_success)
                AdShowManager.scanAdHolder.tryLoad(AdConfigHolder.config.yogaScan)
            }

            else -> {
                binding!!.tvResultBack.text = getString(R.string.dis_title)
                binding!!.tvResultTxt.text = getString(R.string.dis_success)
            }
        }
        binding!!.tvResultBack.setOnClickListener(ResultConnectClickListener(this))
        binding!!.ivResultVipServer.setOnClickListener(ResultActionClickListener(this))
        binding!!.clResultBtn.let { it.post(ViewRunnable(it)) }
        // Back presses reuse the back label's click handler, so both exits behave the same.
        onBackPressedDispatcher.addCallback(this, true) {
            binding!!.tvResultBack.callOnClick()
        }
        // Each non-null cached value is cast to NativeAd and handed to a coroutine that
        // launchWhenResumed holds until the activity is resumed.
        AdShowManager.smallNativeRequest.adCache.observe(this, ResultObserver {
            it?.let { adResult ->
                lifecycleScope.launchWhenResumed(YogaResultNativeCoroutine(this, adResult as NativeAd))
            }
        })
        if (!PrefsHolder.featuresEnabled) {
            binding!!.ivResultVipTop.visibility = View.GONE
            binding!!.ivResultVipServer.visibility = View.GONE
        }

    }

    override fun createBinding(): ResultBinding =
        ResultBinding.inflate(layoutInflater)


    /**
     * Clearing isResumed makes a pending SVIP job that wakes after the pause skip its navigation.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        AdShowManager.renderBigNativeAd(
            this,
            null,
            yogaAdDetail = AdConfigHolder.config.yogaOutcomeNative,
            request = AdShowManager.smallNativeRequest,
            true,
            layout = binding!!.resultNative
        )
    }

    override fun onResume() {
        super.onResume()
        // Clears resultPending again 500 ms after every resume, not only in initView.
        lifecycleScope.launch {
            delay(500)
            YogaApp.resultPending = false
        }
        isResumed = true
        // isReset asks for a fresh outcome native ad on every resume rather than keeping the
        // previous one.
        AdShowManager.smallNativeRequest.loadAd(
            AdConfigHolder.config.yogaOutcomeNative,
            isReset = true,
            delay = DEFAULT_FLAG
        )
        if (connType == "SVIP_DETAIL") {
            // Cancelling first leaves at most one pending job across repeated resumes;
            // launchWhenResumed suspends while paused, and the isResumed check after the 2000 ms
            // delay is a second guard.
            svipJob?.cancel()
            svipJob = lifecycleScope.launchWhenResumed {
                delay(2000)
                if (isResumed) {
                    AdShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.yogaReturn)
                    AdShowManager.scanAdHolder.tryLoad(AdConfigHolder.config.yogaScan)
                    YogaApp.customerModelId = "SVIP_DETAIL"
                    // The trailing lambda given to checkAdCache opens YogaScanActivity and
                    // finishes this screen so back does not return here.
                    AdShowManager.checkAdCache(this@YogaResultActivity, this@YogaResultActivity, AdShowManager.interstitialAdHolder, AdConfigHolder.config.yogaInto) {
                        startActivity(Intent(this@YogaResultActivity, YogaScanActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

class ResultFinishAction(private val activity: YogaResultActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/**
 * Finishing after starting the scan screen removes this result screen from the back stack.
 */
class ResultScanAction(private val activity: YogaResultActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, YogaScanActivity::class.java))
        activity.finish()
    }
}
