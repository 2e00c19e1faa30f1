package params

import android.os.Build
import com.evvavo.proxy.vpn.safe.base.YogaApp
import org.json.JSONObject
import state.PrefsHolder

/** The fields every upload to the app's server carries, and the session record. */
object YogaParma {
    fun common(): JSONObject = JSONObject()
        .put("uuid", PrefsHolder.uuid)
        .put("package", YogaApp.instance!!.packageName)
        .put("os_version", Build.VERSION.RELEASE)
        .put("time", System.currentTimeMillis())

    fun sessionJson(): JSONObject = common().put("type", "session")
}
