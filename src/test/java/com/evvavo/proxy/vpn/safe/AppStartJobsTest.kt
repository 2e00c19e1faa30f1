/*
 * Checks the jobs that YogaApp's start sends off: remote config, the IP lookup, the server sync,
 * billing, attribution, cache upload, session reporting, the home screen's report loop, the return
 * from background and the Room database. Each test starts the app again with app.onCreate() or
 * builds screens with Robolectric, then counts what AppServer received on paths such as /cache,
 * /session and /report. Static state outlives each test, and AppTest resets only part of it.
 * Several tests therefore wait in real time, with Thread.sleep or await, for background work from
 * earlier starts to settle before they count requests.
 */
package com.evvavo.proxy.vpn.safe

import android.app.ActivityManager
import android.os.Process
import app.db.CacheEntry
import app.http.OkHttpUtil
import appserver.AppServer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.evvavo.proxy.vpn.safe.activity.MainActivity
import com.evvavo.proxy.vpn.safe.activity.YogaStartActivity
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.database.YogaDataBase
import core.ServerMapper
import http.IpCallback
import manager.BillingManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerRepository
import settings.AdConfigHolder
import state.PrefsHolder
import storage.CacheDao_Impl
import androidx.room.Room

class AppStartJobsTest : AppTest() {
    /**
     * The application Robolectric made for this test; AppStartTest checks that it is a YogaApp,
     * which this cast relies on.
     */
    private val app get() = RuntimeEnvironment.getApplication() as YogaApp
    /**
     * Read through the getter on each use, so every test gets whatever DAO the database companion
     * holds at that moment.
     */
    private val dao get() = YogaDataBase.Companion.cacheDao

    /**
     * Rows differ only in their JSON text and the clock value taken when they are built; the last
     * two fields are fixed at zero.
     */
    private fun row(name: String) = CacheEntry(System.currentTimeMillis(), "{\"row\":\"$name\"}", 0L, 0)

    /**
     * Counts only /session bodies whose uuid field equals the given one, so sessions from other
     * uuids are ignored; a body without a uuid string makes JSONObject throw.
     */
    private fun sessionsOf(uuid: String) = AppServer.received("/session").count { JSONObject(it).getString("uuid") == uuid }

    @Test
    fun remoteConfigTakesItsSettingsAndDefaultsFromTheXml() {
        // 1800 seconds is the minimum fetch interval and "30" the report_interval default set up
        // at start.
        assertEquals(1800L, AdConfigHolder.remoteConfig.settings.minimumFetchIntervalInSeconds)
        assertEquals("30", AdConfigHolder.remoteConfig.getString("report_interval"))
    }

    @Test
    fun failedIpLookupIsQuiet() {
        val known = IpCallback.ip
        // The request goes to a local address expected to fail, so the callback sees a failure and
        // must keep its earlier ip.
        OkHttpUtil.getInstance().request("http://127.0.0.1:9/ip", IpCallback)
        // The request runs asynchronously; half a second of real time lets the failure reach the
        // callback before the check.
        Thread.sleep(500)
        assertEquals(known, IpCallback.ip)
    }

    @Test
    fun syncFillsKnownServersAndRouteLines() {
        synced()
        // Four servers come back with United States twice, while the route lines keep one entry
        // per name in the order first seen.
        assertEquals(listOf("United States", "United States", "Japan", "Germany"), ServerRepository.getServers()!!.map { it.name })
        assertEquals(listOf("United States", "Japan", "Germany"), AdConfigHolder.routeLines.map { it.linename })
    }

    @Test
    fun billingIsConnected() = assertTrue(BillingManager.billingClient.isReady)

    @Test
    fun uuidIsMadeOnceAndAttributionStartsWithItLater() {
        val uuid = PrefsHolder.uuid
        assertEquals(36, uuid.length)
        // The uuid exists at once, but Adjust gets it as customer_user_id only after 500 ms of
        // main-thread time.
        assertNotEquals(uuid, Adjust.sessionCallbackParameters["customer_user_id"])
        idle(500)
        assertEquals(uuid, Adjust.sessionCallbackParameters["customer_user_id"])
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, Adjust.config!!.environment)
        // A second onCreate stands for a second start; the stored uuid must stay the same.
        app.onCreate()
        assertEquals(uuid, PrefsHolder.uuid)
    }

    @Test
    fun cacheRowsAreSentOnlyFromThree() {
        // Waits out uploads sent by this test's own start, so the table is in a known state before
        // it is refilled.
        Thread.sleep(600)
        // Runs on a worker thread because the app reaches its database off the main thread.
        io { dao.delete(dao.getAll()); dao.insertAll(listOf(row("a"), row("b"))) }
        app.onCreate()
        Thread.sleep(500)
        // With two rows a start sends nothing and keeps both rows; the upload threshold is three.
        assertEquals(2, io { dao.getAll().size })
        io { dao.insert(row("c")) }
        // The count taken before the next start lets await detect the new upload rather than an
        // older one.
        val sent = AppServer.received("/cache").size
        app.onCreate()
        await { AppServer.received("/cache").size > sent }
        // The last upload is one JSON array holding all three rows, and after it the table is
        // empty.
        assertEquals(3, JSONArray(AppServer.received("/cache").last()).length())
        assertEquals(0, io { dao.getAll().size })
    }

    @Test
    fun sessionIsSentOnlyWhenTheLastIsOld() {
        val uuid = PrefsHolder.uuid
        // Sessions sent off by earlier starts, this test's among them, go out a second after each start.
        Thread.sleep(1200)
        // Waits until a session for this uuid has arrived and its time was stored, so the next
        // start sees a recent session.
        await { sessionsOf(uuid) >= 1 && PrefsHolder.lastSessionTime > 0 }
        val sent = AppServer.received("/session").size
        app.onCreate()
        Thread.sleep(1500)
        // 1.5 s covers the one-second delay after a start, so a session sent by the new start
        // would already show here.
        assertEquals(sent, AppServer.received("/session").size)
    }

    @Test
    fun otherProcessesOnlyStartTheSdksAndTheEngine() {
        val manager = app.getSystemService(ActivityManager::class.java)
        // Makes the current pid report a process named <package>:bg, so onCreate runs as it would
        // in a secondary process.
        shadowOf(manager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName + ":bg"
            pid = Process.myPid()
        }))
        // The main-process jobs would create a new uuid, so an empty uuid after onCreate shows
        // they did not run.
        PrefsHolder.uuid = ""
        val engine = ServerMapper.binder
        app.onCreate()
        // A new binder object shows the engine was started again.
        assertNotSame(engine, ServerMapper.binder)
        assertEquals("", PrefsHolder.uuid)
    }

    @Test
    fun connectedHomeReportsAfterTwoMinutesThenEveryInterval() {
        // A 5 s interval keeps the test short; with the guide off no overlay covers the home
        // screen.
        PrefsHolder.reportInterval = 5
        PrefsHolder.showGuide = false
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ServerMapper.startService()
        // 1100 ms lets the connection finish so the report loop starts.
        idle(1100)
        val before = AppServer.received("/report").size
        idle(118_000)
        Thread.sleep(300)
        // After 1100 + 118000 = 119100 ms, less than two minutes have passed since connecting, so
        // no report is allowed yet.
        assertEquals(before, AppServer.received("/report").size)
        idle(2_000)
        // Another 2000 ms brings the total to 121100 ms, past two minutes, so exactly one report
        // arrives, then one more after each 5 s interval.
        await { AppServer.received("/report").size == before + 1 }
        idle(5_000)
        await { AppServer.received("/report").size == before + 2 }
        // The report body carries the current VPN state.
        assertEquals("Connected", JSONObject(AppServer.received("/report").last()).getString("state"))
    }

    @Test
    fun aReconnectKeepsOneReportLoopAndClosingHomeEndsItAndUnbindsTheEngine() {
        PrefsHolder.reportInterval = 60
        PrefsHolder.showGuide = false
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        ServerMapper.startService()
        idle(1100)
        // Stopping and starting again must not leave two report loops running.
        ServerMapper.stop()
        idle(1100)
        ServerMapper.startService()
        idle(1100)
        val before = AppServer.received("/report").size
        idle(120_000)
        await { AppServer.received("/report").size > before }
        Thread.sleep(300)
        // 120 s after the reconnect exactly one report arrives; a second loop would add another.
        assertEquals(before + 1, AppServer.received("/report").size)
        // Destroying the home screen must unbind its service connection and end the loop, so 61 s,
        // past the 60 s interval, brings no report.
        home.pause().stop().destroy()
        assertTrue(shadowOf(app).unboundServiceConnections.contains(home.get().connection))
        idle(61_000)
        Thread.sleep(300)
        assertEquals(before + 1, AppServer.received("/report").size)
    }

    @Test
    fun comingBackFromTheBackgroundOpensTheStartScreen() {
        PrefsHolder.showGuide = false
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Pausing, stopping and starting again is how the return from the background reaches the
        // screen.
        home.pause().stop()
        home.start()
        val start = shadowOf(home.get()).nextStartedActivity
        assertEquals(YogaStartActivity::class.java.name, start.component!!.className)
        assertEquals("YOGA", start.getStringExtra("YOGA"))
    }

    @Test
    fun databaseOpensThroughRoomAndItsSchemaValidates() {
        // The DAO is Room's generated implementation.
        assertTrue(dao is CacheDao_Impl)
        io {
            // Reading lazyInstance.value opens the database on this worker thread.
            val db = YogaDataBase.lazyInstance.value.openHelper.writableDatabase
            assertTrue(db.path!!.endsWith("/yoga.db"))
            // The stored version is lowered to 2, and opening the same file through a new builder
            // must bring it back to 3 and still read the cache table.
            db.version = 2
            val reopened = Room.databaseBuilder(app, YogaDataBase::class.java, db.path!!).build()
            assertEquals(3, reopened.openHelper.writableDatabase.version)
            assertNotNull(reopened.cacheDao().getAll())
            reopened.close()
        }
    }
}
