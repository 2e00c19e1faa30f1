package state

import android.content.Context
import com.evvavo.proxy.vpn.safe.R
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.StartType
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import service.VpnStatus
import settings.AdConfigHolder

/** The connection state as the app sees it, and the daily ad limits. */
object VpnState {
    @JvmField
    var status = VpnStatus.Idle

    /** ColdStart until the home screen has resumed. */
    @JvmField
    var startType = StartType.ColdStart

    /** True while a connect or a disconnect is under way. */
    @JvmStatic
    fun isBusy() = status == VpnStatus.Connecting || status == VpnStatus.Stopping

    /**
     * True while today's shows and clicks of this ad and of all ads (yogaTotal) stay under their
     * limits: drop for shows, flash for clicks, counted in the "yoga_new_ad" preferences.
     */
    @JvmStatic
    fun isAdAllowed(detail: YogaAdDetail): Boolean {
        val total = AdConfigHolder.config.yogaTotal
        return count(detail.name, "show") < detail.drop && count(detail.name, "click") < detail.flash &&
            count(total.name, "show") < total.drop && count(total.name, "click") < total.flash
    }

    /** Counts one show or click ("show", "click") of the named ad and of all ads. */
    @JvmStatic
    fun countAd(name: String, kind: String) {
        val prefs = YogaApp.instance!!.getSharedPreferences("yoga_new_ad", Context.MODE_PRIVATE)
        val totalName = AdConfigHolder.config.yogaTotal.name
        prefs.edit().putInt("${name}_$kind", count(name, kind) + 1)
            .putInt("${totalName}_$kind", count(totalName, kind) + 1).apply()
    }

    private fun count(name: String, kind: String) =
        YogaApp.instance!!.getSharedPreferences("yoga_new_ad", Context.MODE_PRIVATE).getInt("${name}_$kind", 0)

    /** The flag image "yoga_<country>" for a route's name, or the fast-route image when there is none. */
    @JvmStatic
    fun countryIcon(name: String): Int {
        val app = YogaApp.instance!!
        val id = app.resources.getIdentifier("yoga_" + name.lowercase().replace(' ', '_'), "mipmap", app.packageName)
        return if (id != 0) id else R.mipmap.yoga_default_route
    }
}
