package app.ads

import androidx.lifecycle.MutableLiveData
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import http.IpCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import state.VpnState

/** Loads one native ad slot; the loaded ad is delivered through adCache. */
class AdLoader {
    @JvmField
    val adCache = MutableLiveData<NativeAd?>()
    var loading = false

    /** The ad network of the loaded ad, and its ad unit id. */
    var lastUrl = ""
    var currentId = ""

    /**
     * Loads the slot's ad after delay ms, trying its ids in order, unless one is loading, one is
     * kept and isReset is false, or the ad is over its limits.
     */
    fun loadAd(detail: YogaAdDetail, isReset: Boolean, delay: Int) {
        if (loading || (!isReset && adCache.value != null) || detail.ids.isEmpty() || !VpnState.isAdAllowed(detail)) return
        loading = true
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            delay(delay.toLong())
            load(detail, 0)
        }
    }

    private fun load(detail: YogaAdDetail, index: Int) {
        val id = detail.ids[index]
        NativeAd.load(YogaApp.instance!!, id, { ad ->
            ad.setOnPaidEventListener(OnPaidEventListener { value ->
                CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                    saveNativeAdCoroutine(this@AdLoader, IpCallback.ip, value, detail)
                }
            })
            lastUrl = "admob"
            currentId = id
            loading = false
            adCache.value = ad
        }, {
            if (index + 1 < detail.ids.size) load(detail, index + 1) else loading = false
        })
    }
}
