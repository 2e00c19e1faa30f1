package app.ads

import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import http.IpCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import state.VpnState

/** Loads and keeps one interstitial ad of a placement. */
class InterstitialLoader {
    @JvmField
    var loading = false
    var cachedAd: InterstitialAd? = null

    /** The ad network of the loaded ad, and its ad unit id. */
    var lastUrl = ""
    var currentId = ""

    /** Loads the placement's ad, trying its ids in order, unless one is kept, loading or over its limits. */
    fun tryLoad(detail: YogaAdDetail) {
        if (loading || cachedAd != null || detail.ids.isEmpty() || !VpnState.isAdAllowed(detail)) return
        loading = true
        load(detail, 0)
    }

    private fun load(detail: YogaAdDetail, index: Int) {
        val id = detail.ids[index]
        InterstitialAd.load(YogaApp.instance!!, id, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.onPaidEventListener = OnPaidEventListener { value ->
                    CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                        cacheInterstitialAd(this@InterstitialLoader, IpCallback.ip, value, detail)
                    }
                }
                lastUrl = "admob"
                currentId = id
                cachedAd = ad
                loading = false
            }

            override fun onAdFailedToLoad(error: AdError) {
                if (index + 1 < detail.ids.size) load(detail, index + 1) else loading = false
            }
        })
    }
}
