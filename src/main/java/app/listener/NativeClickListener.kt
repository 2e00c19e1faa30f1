package app.listener

import app.ads.AdLoader
import app.ads.AdShowManager
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import http.IpCallback

/** Records each paid event of a native ad drawn in the big layout (BigNativeCallback). */
class NativeClickListener(private val request: AdLoader, private val yogaAdDetail: YogaAdDetail) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        AdShowManager.BigNativeCallback(request, value, yogaAdDetail).invoke(IpCallback.ip)
    }
}
