package state

import android.content.Context
import android.content.SharedPreferences
import com.evvavo.proxy.vpn.safe.base.YogaApp

/** The app's saved settings, in the "yoga" preferences. */
object PrefsHolder {
    private val prefs: SharedPreferences
        get() = YogaApp.instance!!.getSharedPreferences("yoga", Context.MODE_PRIVATE)

    /** When the daily ad counters were last reset. */
    var dayStamp: Long
        get() = prefs.getLong("day_stamp", 0L)
        set(value) = prefs.edit().putLong("day_stamp", value).apply()

    var resetCount: Int
        get() = prefs.getInt("reset_count", 0)
        set(value) = prefs.edit().putInt("reset_count", value).apply()

    /** The VIP entries and the guide; off hides them. */
    var featuresEnabled: Boolean
        get() = prefs.getBoolean("features_enabled", true)
        set(value) = prefs.edit().putBoolean("features_enabled", value).apply()

    /** The saved ad configuration, as YogaAdBean JSON. */
    var adConfig: String
        get() = prefs.getString("ad_config", "")!!
        set(value) = prefs.edit().putString("ad_config", value).apply()

    var uuid: String
        get() = prefs.getString("uuid", "")!!
        set(value) = prefs.edit().putString("uuid", value).apply()

    var lastSessionTime: Long
        get() = prefs.getLong("last_session_time", 0L)
        set(value) = prefs.edit().putLong("last_session_time", value).apply()

    /** True when the route is picked at random among the known servers. */
    var fastRoute: Boolean
        get() = prefs.getBoolean("fast_route", true)
        set(value) = prefs.edit().putBoolean("fast_route", value).apply()

    /** The chosen line's name; empty with the fast route. */
    var routeName: String
        get() = prefs.getString("route_name", "")!!
        set(value) = prefs.edit().putString("route_name", value).apply()

    var isAutoConnect: Boolean
        get() = prefs.getBoolean("auto_connect", false)
        set(value) = prefs.edit().putBoolean("auto_connect", value).apply()

    /** The connect guide is still to be shown. */
    var showGuide: Boolean
        get() = prefs.getBoolean("show_guide", true)
        set(value) = prefs.edit().putBoolean("show_guide", value).apply()

    /** Seconds between connection reports. */
    var reportInterval: Int
        get() = prefs.getInt("report_interval", 30)
        set(value) = prefs.edit().putInt("report_interval", value).apply()
}
