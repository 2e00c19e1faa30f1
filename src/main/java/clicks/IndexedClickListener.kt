package clicks

import android.view.View
import app.ads.AdShowManager
import app.ui.VipJobAction
import com.evvavo.proxy.vpn.safe.activity.MainActivity
import com.evvavo.proxy.vpn.safe.activity.ScanClickAction
import com.evvavo.proxy.vpn.safe.base.YogaApp
import service.VpnStatus
import settings.AdConfigHolder
import state.VpnState

/**
 * The home screen's VIP entry (index 1, the only one it has). Connected, it opens the scan through
 * the into ad; otherwise it connects, and the result screen's SVIP branch then opens the scan.
 */
class IndexedClickListener(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (VpnState.status == VpnStatus.Connected) {
            YogaApp.customerModelId = "SVIP_DETAIL"
            AdShowManager.scanAdHolder.tryLoad(AdConfigHolder.config.yogaScan)
            AdShowManager.scanNativeRequest.loadAd(AdConfigHolder.config.yogaScanNative, true, 0)
            AdShowManager.checkAdCache(activity, activity, AdShowManager.interstitialAdHolder, AdConfigHolder.config.yogaInto, ScanClickAction(activity))
        } else {
            VipJobAction(activity).invoke()
            YogaApp.customerUserId = "SVIP_DETAIL"
        }
    }
}
