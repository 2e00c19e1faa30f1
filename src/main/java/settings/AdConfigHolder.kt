package settings

import com.evvavo.proxy.vpn.safe.bean.YogaAdBean
import com.evvavo.proxy.vpn.safe.bean.YogaLineBean
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The ad configuration in use, the remote config, and the route lines from the server. */
object AdConfigHolder {
    /** The built-in configuration until a saved one is set. */
    @JvmField
    var config = YogaAdBean()

    /** The saved configuration; setting one puts it in use. */
    var adBean: YogaAdBean? = null
        set(value) {
            field = value
            if (value != null) config = value
        }

    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    @JvmField
    val routeLines = ArrayList<YogaLineBean>()
}
