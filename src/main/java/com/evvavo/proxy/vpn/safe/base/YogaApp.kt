/*
 * Application entry point: every process initializes SDKs and server mapping, then only the main
 * process registers activity tracking, loads ad and remote config settings, starts network sync,
 * billing and Adjust, and runs a loop that uploads cached entries in batches. The companion object
 * holds process-wide flags that other classes read and write. WorkManager configuration and
 * configuration changes are delegated to ServerMapper.
 */
package com.evvavo.proxy.vpn.safe.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.evvavo.proxy.vpn.safe.R
import com.evvavo.proxy.vpn.safe.activity.YogaStartActivity
import com.evvavo.proxy.vpn.safe.bean.YogaAdBean
import com.evvavo.proxy.vpn.safe.database.YogaDataBase
import billing.BillingStateListener
import app.db.CacheEntry
import http.IpCallback
import app.http.OkHttpUtil
import lifecycle.AdjustLifecycleCallbacks
import manager.ActivityTracker
import settings.AdConfigHolder
import manager.BillingManager
import state.PrefsHolder
import core.ServerMapper
import params.YogaParma
import sdk.SdkInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.UUID

@SuppressLint("StaticFieldLeak")
class YogaApp : Application(), androidx.work.Configuration.Provider {
    /**
     * Values live for the process lifetime and return to these defaults whenever the process
     * restarts.
     */
    companion object {
        @JvmField
        var instance: YogaApp? = null
        /**
         * Cleared and refilled on every pass of the cache-upload loop in onCreate.
         */
        var cachedEntries = arrayListOf<CacheEntry>()
        @JvmStatic
        var isFetching: Boolean = false
        @JvmField
        var isFirstLaunch = true
        @JvmStatic
        var isInBackground = false
        @JvmField
        var isAdReady = false
        @JvmField
        var isSessionStarted = false
        @JvmField
        var customerUserId = ""
        @JvmField
        var isSynced = false
        var mainActivityAlive = false
        var wentBackground = false
        var showNoticeDialog = false
        var notificationAction: String? = null
        var openVipOnResume = false
        var connectResultShown = false
        @JvmField
        var customerModelId = ""
        @JvmField
        var resultPending = false
    }

    override fun getWorkManagerConfiguration(): androidx.work.Configuration {
        return ServerMapper.workConfiguration()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the init calls below, so code they run can already reach the application
        // through instance.
        instance = this
        SdkInit.init(this)
        ServerMapper.init(this, YogaStartActivity::class)
        // Only initialize in the main process
        val context: Context = instance!!
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        // Matches this process's pid to find its name; if nothing matches, processName stays null
        // and all main-process setup is skipped.
        for (info in activityManager.runningAppProcesses) {
            if (info.pid == android.os.Process.myPid()) {
                processName = info.processName
                break
            }
        }
        // Other processes of the same app have a different name and skip everything below.
        if (processName == packageName) {
            registerActivityLifecycleCallbacks(ActivityTracker)
            AdConfigHolder.apply {
                // Restores the last saved ad config JSON from preferences as the starting ad
                // settings.
                AdConfigHolder.adBean = Gson().fromJson(PrefsHolder.adConfig, YogaAdBean::class.java)
                // Fetched values are reused for 1800 seconds (30 minutes) before fetchAndActivate
                // goes to the network again; until then the bundled XML defaults apply.
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(1800L)
                    .build()
                remoteConfig.setConfigSettingsAsync(configSettings)
                remoteConfig.setDefaultsAsync(R.xml.yoga_fb_config)
                remoteConfig.fetchAndActivate()
            }
            OkHttpUtil.getInstance().request(
                "https://ifcaoanfaig.mae/iapa".replace("a", ""),
                IpCallback,
            )
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                OkHttpUtil.getInstance().syncRemoteData()
            }
            BillingManager.billingClient.startConnection(BillingStateListener())
            // Generated once and persisted, so the same ID is sent to Adjust as customer_user_id
            // on later launches.
            if (PrefsHolder.uuid.isEmpty()) {
                PrefsHolder.uuid = UUID.randomUUID().toString()
            }
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                // Adjust is set up 500 ms after launch on the main thread.
                delay(500)
                val application = this@YogaApp
                with(AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)) {
                    setLogLevel(LogLevel.SUPRESS)
                    Adjust.addSessionCallbackParameter("customer_user_id", PrefsHolder.uuid)
                    Adjust.onCreate(this)
                    application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
                }
            }
            // Repeats every 300000 ms (5 minutes). Each pass reloads all cached entries; with 2
            // they stay in the database for a later pass, while with 3 or more they are all sent
            // in one batch.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                while (isActive) {
                    cachedEntries.clear()
                    val cacheDao = YogaDataBase.Companion.cacheDao
                    if (!cacheDao.getAll().isNullOrEmpty()) {
                        cachedEntries.addAll(cacheDao.getAll())
                        if (cachedEntries.size >= 3) {
                            // Deleted before sending, so the next pass does not read the same
                            // entries again.
                            cacheDao.delete(cachedEntries)
                            OkHttpUtil.getInstance().YogaCacheNet(cachedEntries)
                        }
                    }
                    delay(300000L)
                }
            }
            // A session is uploaded only when more than 180000 ms (3 minutes) have passed since
            // the last recorded upload. The timestamp is saved after uploadSession returns, so a
            // launch 2 minutes after that skips the upload.
            if (System.currentTimeMillis() - PrefsHolder.lastSessionTime > 180000L) {
                CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                    delay(1000L)
                    OkHttpUtil.getInstance().uploadSession(YogaParma.sessionJson().toString())
                    PrefsHolder.lastSessionTime = System.currentTimeMillis()
                }
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        ServerMapper.onConfigurationChanged()
    }
}
