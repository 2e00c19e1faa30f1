/*
 * Drives the result screen under Robolectric, opening it with a CONN_TYPE extra and checking its
 * texts, its ad preloads, its back and VIP buttons and its delayed hand-off to the scan screen.
 * Each test opens the screen through result(), which runs Robolectric's full setup lifecycle and
 * then calls idle(100). Shared state lives in singletons (AdShowManager, VpnState, PrefsHolder,
 * YogaApp), which tests set directly before opening the screen and read afterwards.
 */
package com.evvavo.proxy.vpn.safe

import android.content.Intent
import android.view.View
import com.evvavo.proxy.vpn.safe.activity.YogaResultActivity
import com.evvavo.proxy.vpn.safe.activity.YogaScanActivity
import com.evvavo.proxy.vpn.safe.base.YogaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import service.VpnStatus
import state.PrefsHolder
import state.VpnState
import app.ads.AdShowManager
import settings.AdConfigHolder

class ResultScreenTest : AppTest() {
    /** Opens the result screen as the home screen's countdown does. */
    private fun result(type: String): ActivityController<YogaResultActivity> {
        // CONN_TYPE chooses the screen's mode; the tests use CONN_DETAIL, SVIP_DETAIL and
        // DISCONN_DETAIL.
        val intent = Intent(RuntimeEnvironment.getApplication(), YogaResultActivity::class.java).putExtra("CONN_TYPE", type)
        return Robolectric.buildActivity(YogaResultActivity::class.java, intent).setup().also { idle(100) }
    }

    /**
     * Pairs the back-label text with the message text, so one assertEquals checks both views;
     * binding!! fails the test if the activity has no binding.
     */
    private val ActivityController<YogaResultActivity>.texts get() = get().binding!!.let { it.tvResultBack.text.toString() to it.tvResultTxt.text.toString() }

    @Test
    fun connectTypesShowConnectTextsOthersDisconnect() {
        for (type in listOf("CONN_DETAIL", "SVIP_DETAIL")) {
            // Cleared before each open, so the non-null check below proves this screen's own
            // preload and not one left by the previous pass of the loop.
            AdShowManager.scanAdHolder.cachedAd = null
            assertEquals("Connected" to "Connection succeeded", result(type).texts)
            assertTrue(AdShowManager.scanAdHolder.cachedAd != null)
        }
        // A disconnect result must leave the scan ad slot empty, so the cache is cleared first to
        // give the null check meaning.
        AdShowManager.scanAdHolder.cachedAd = null
        assertEquals("Disconnected" to "Disconnection succeeded", result("DISCONN_DETAIL").texts)
        assertNull(AdShowManager.scanAdHolder.cachedAd)
    }

    @Test
    fun backShowsTheReturnAdThenCloses() {
        // Gives the yogaReturn placement a unit id before loading it; the ad stubs fail any load
        // whose unit id is blank.
        AdConfigHolder.config.yogaReturn.ids.add("return-unit")
        AdShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.yogaReturn)
        val result = result("DISCONN_DETAIL")
        // Back goes through the dispatcher, as a system back would; the stub interstitial reports
        // itself shown at once and dismissed on a later main-thread pass, after which the screen
        // must be finishing.
        result.get().onBackPressedDispatcher.onBackPressed()
        idle(100)
        assertTrue(YogaApp.resultPending)
        assertEquals(1, shownToday("yogaReturn"))
        assertTrue(result.get().isFinishing)
    }

    @Test
    fun vipWhenConnectedOpensTheScan() {
        // With the VPN connected, the VIP button leads straight to the scan screen and closes this
        // one.
        VpnState.status = VpnStatus.Connected
        val result = result("CONN_DETAIL")
        result.get().binding!!.ivResultVipServer.performClick()
        assertEquals(YogaScanActivity::class.java.name, result.next().component!!.className)
        assertTrue(result.get().isFinishing)
    }

    @Test
    fun vipWhenDisconnectedPreloadsConnectAndLeavesStopping() {
        // Stopped takes the other branch: the click starts loading the result ad, moves the status
        // to Stopping and closes without starting any activity.
        VpnState.status = VpnStatus.Stopped
        val result = result("DISCONN_DETAIL")
        result.get().binding!!.ivResultVipServer.performClick()
        assertTrue(AdShowManager.resultAdHolder.loading)
        assertEquals(VpnStatus.Stopping, VpnState.status)
        assertTrue(result.get().isFinishing)
        assertNull(shadowOf(result.get()).nextStartedActivity)
    }

    @Test
    fun svipOpensTheScanAfterTwoSecondsUnlessLeft() {
        // launchWhenResumed's pausing dispatcher has no clock of its own: its delay runs in real time
        val result = result("SVIP_DETAIL")
        // At 1.5 s, before the two-second mark, nothing may be started yet; peek leaves any
        // recorded start in place for the next check.
        Thread.sleep(1500)
        idle(100)
        assertNull(shadowOf(result.get()).peekNextStartedActivity())
        // 600 ms more brings the total to 2.1 s, past the delay.
        Thread.sleep(600)
        assertEquals(YogaScanActivity::class.java.name, result.next().component!!.className)
        assertEquals("SVIP_DETAIL", YogaApp.customerModelId)
        val left = result("SVIP_DETAIL")
        // A second screen is paused, stopped and destroyed before its delay ends; 2.1 s later it
        // must still have started nothing, so the launch depends on the screen staying resumed.
        left.pause().stop().destroy()
        Thread.sleep(2100)
        idle(100)
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }

    @Test
    fun featuresOffHidesVip() {
        // With features off, both VIP images are GONE, so isShown is false as well.
        PrefsHolder.featuresEnabled = false
        val views = result("CONN_DETAIL").get().binding!!
        assertEquals(View.GONE, views.ivResultVipTop.visibility)
        assertEquals(View.GONE, views.ivResultVipServer.visibility)
        assertFalse(views.ivResultVipTop.isShown)
    }
}
