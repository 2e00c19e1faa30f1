package com.evvavo.proxy.vpn.safe

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ads.AdLoader
import app.ads.AdShowManager
import app.ads.InterstitialLoader
import app.http.OkHttpUtil
import appserver.AppServer
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.StartType
import com.evvavo.proxy.vpn.safe.bean.YogaAdBean
import guide.HighlightGuide
import manager.ActivityTracker
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import server.ServerRepository
import service.VpnStatus
import settings.AdConfigHolder
import state.VpnState
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Base of the app's tests: the app's server stand-in runs for each class, and the app-wide objects
 * start as in a new process (Robolectric makes a new YogaApp per test but keeps static state).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppServer.start(OkHttpUtil.baseUrl)

        @AfterClass
        @JvmStatic
        fun stopServer() = AppServer.stop()
    }

    @Before
    fun newProcess() {
        VpnState.status = VpnStatus.Idle
        VpnState.startType = StartType.ColdStart
        AdShowManager.apply {
            startAdHolder = InterstitialLoader(); resultAdHolder = InterstitialLoader(); exitAdHolder = InterstitialLoader()
            scanAdHolder = InterstitialLoader(); homeAdHolder = InterstitialLoader(); settingsAdHolder = InterstitialLoader()
            interstitialAdHolder = InterstitialLoader(); reserveAdHolder = InterstitialLoader()
            bigNativeRequest = AdLoader(); smallNativeRequest = AdLoader(); bannerRequest = AdLoader(); scanNativeRequest = AdLoader()
        }
        YogaApp.apply {
            isFirstLaunch = true; isInBackground = false; isAdReady = false; isSessionStarted = false; isSynced = false
            customerUserId = ""; customerModelId = ""; resultPending = false; wentBackground = false
            showNoticeDialog = false; notificationAction = null; openVipOnResume = false
        }
        HighlightGuide.Builder.instance = null
        AdConfigHolder.config = YogaAdBean()
        // No screen of the new process has started yet.
        ActivityTracker::class.java.getDeclaredField("started").apply { isAccessible = true }.setInt(ActivityTracker, 0)
        // The VPN permission is granted (Robolectric's default is a pending permission request).
        ShadowVpnService.setPrepareResult(null)
        // Frames follow the clock instead of pushing it on to the end of every running animation.
        ShadowChoreographer.setPaused(true)
    }

    /** How many times the named ad was shown today. */
    fun shownToday(name: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences("yoga_new_ad", Context.MODE_PRIVATE).getInt("${name}_show", 0)

    /** Runs the main thread for ms, a display frame (16 ms) at a time. */
    fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            ShadowLooper.idleMainLooper(minOf(16L, left), TimeUnit.MILLISECONDS)
            left -= 16
        }
    }

    /** Runs the block on a worker thread, as the app reaches its database. */
    fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Waits up to ms of real time, running the main thread, until the condition holds. */
    fun await(ms: Long = 5_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "not within $ms ms" }
            Thread.sleep(20)
            idle(16)
        }
    }

    /** Waits for the server sync that the app's start sent off, which fills the known servers. */
    fun synced() = await(10_000) { (ServerRepository.getServers()?.size ?: 0) >= 4 }

    /** Runs the main thread until the screen opens another, then pauses it as Android does. */
    fun ActivityController<out Activity>.next(maxMs: Long = 25_000): Intent {
        val shadow = shadowOf(get())
        var waited = 0L
        while (shadow.peekNextStartedActivity() == null && waited < maxMs) {
            idle(100)
            waited += 100
        }
        val intent = shadow.nextStartedActivity ?: error("${get().javaClass.simpleName} opened no screen")
        pause()
        return intent
    }
}
