package core

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.work.Configuration
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import settings.ServiceSettings
import kotlin.reflect.KClass

/**
 * Stand-in for the VPN engine's core: it keeps the application, the chosen profile and the one
 * in-process service (binder), and reloads a running tunnel on the RELOAD broadcast. The service
 * and the in-memory profile database live as long as the process: init starts them.
 */
object ServerMapper {
    lateinit var app: Application
    lateinit var configureClass: KClass<out Any>

    lateinit var binder: ServiceBinder

    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        this.configureClass = configureClass
        binder = ServiceBinder()
        PrivateDatabase.instance = PrivateDatabase()
        val reload = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = binder.reload(ServiceSettings.profileId)
        }
        val filter = IntentFilter("com.github.shadowsocks.RELOAD")
        if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(reload, filter, Context.RECEIVER_NOT_EXPORTED)
        else app.registerReceiver(reload, filter)
    }

    fun workConfiguration(): Configuration = Configuration.Builder().build()

    /** The real engine updates its locale here; the stand-in has nothing to update. */
    fun onConfigurationChanged() {
    }

    fun startService() = binder.start(ServiceSettings.profileId)

    fun stop() = binder.stop()

    /** Makes the stored profile with this id the chosen one. */
    fun switchProfile(id: Long): Profile {
        val profile = PrivateDatabase.instance.profileDao().get(id)!!
        ServiceSettings.profileId = id
        return profile
    }
}
