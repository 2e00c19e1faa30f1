package app.ads

import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import http.IpCallback

/** Records each paid event of a native ad drawn in the small layout (SmallNativeCallback). */
class SmallNativeClickListener(private val request: AdLoader, private val yogaAdDetail: YogaAdDetail) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        AdShowManager.SmallNativeCallback(request, value, yogaAdDetail).invoke(IpCallback.ip)
    }
}
