package com.evvavo.proxy.vpn.safe.activity

import app.ads.AdShowManager
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import settings.AdConfigHolder

/** Draws a delivered native ad in the result screen's slot, as SetNativeAdContinuation does for settings. */
class YogaResultNativeCoroutine(
    private val activity: YogaResultActivity,
    private val adResult: NativeAd,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdShowManager.renderBigNativeAd(
            activity, adResult, AdConfigHolder.config.yogaOutcomeNative, AdShowManager.smallNativeRequest, true, activity.binding!!.resultNative
        )
    }
}
