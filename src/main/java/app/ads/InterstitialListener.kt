package app.ads

import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import state.VpnState

/**
 * Follows one shown interstitial: counts its show and clicks, drops it from its holder, and goes on
 * with call once it is closed or could not be shown.
 */
class InterstitialListener(
    private val yogaAdDetail: YogaAdDetail,
    private val request: InterstitialLoader,
    private val interstitialAd: InterstitialAd,
    private val call: () -> Unit
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        VpnState.countAd(yogaAdDetail.name, "show")
        if (request.cachedAd === interstitialAd) request.cachedAd = null
    }

    override fun onAdClicked() {
        VpnState.countAd(yogaAdDetail.name, "click")
    }

    override fun onAdDismissedFullScreenContent() {
        call()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        if (request.cachedAd === interstitialAd) request.cachedAd = null
        call()
    }
}
