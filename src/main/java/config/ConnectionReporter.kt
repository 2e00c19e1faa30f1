/*
 * Builds a report from the common upload fields, the VPN status name and the route settings in
 * PrefsHolder. It then posts the report from an IO coroutine, so the blocking upload stays off the
 * caller's thread.
 */
package config

import android.content.Context
import app.http.OkHttpUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import params.YogaParma
import state.PrefsHolder
import state.VpnState

/** Uploads a report of the running connection: its state and route. */
object ConnectionReporter {
    fun report(context: Context) {
        val json = YogaParma.common().put("type", "report").put("state", VpnState.status.name)
            .put("fast_route", PrefsHolder.fastRoute).put("route", PrefsHolder.routeName)
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            OkHttpUtil.getInstance(context).uploadReport(json.toString())
        }
    }
}
