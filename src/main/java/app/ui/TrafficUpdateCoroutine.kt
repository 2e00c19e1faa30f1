/*
 * Waits 10 s once, then, only while the VPN is connected, writes the download and upload rates
 * from the given stats into the home screen's text views. The rates are scaled to B/s, Kb/s or
 * Mb/s.
 */
package app.ui

import core.TrafficStats
import state.VpnState
import service.VpnStatus
import com.evvavo.proxy.vpn.safe.activity.MainActivity
import kotlinx.coroutines.delay
import java.text.DecimalFormat

internal suspend fun MainActivity.trafficUpdateCoroutine(stats: TrafficStats) {
    delay(10000L)

    val downTextView = binding!!.tvHomeDownTxt
    val uploadTextView = binding!!.tvHomeUploadTxt

    // When not connected, both labels keep their previous text.
    if (VpnState.status == VpnStatus.Connected) {
        val download = stats.rxRate
        // Rates are scaled by 1024 per unit. For example, 1536 shows "1.50 Kb/s" and 3145728 shows
        // "3.00 Mb/s".
        downTextView.text = when {
            download < 1024L -> "$download B/s"
            download < 1048576L -> "${DecimalFormat("0.00").format(download.toFloat() / 1024f)} Kb/s"
            else -> "${DecimalFormat("0.00").format(download.toFloat() / 1024f / 1024)} Mb/s"
        }

        val upload = stats.txRate
        // The upload rate uses the same thresholds and two-decimal format as the download rate.
        uploadTextView.text = when {
            upload < 1024L -> "$upload B/s"
            upload < 1048576L -> "${DecimalFormat("0.00").format(upload.toFloat() / 1024f)} Kb/s"
            else -> "${DecimalFormat("0.00").format(upload.toFloat() / 1024f / 1024)} Mb/s"
        }
    }
}
