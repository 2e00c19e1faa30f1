/*
 * Drives MainActivity through clicks, lifecycle steps and state callbacks, then checks the VPN
 * state, the screens opened and the images shown. home() builds the screen with the guide off and
 * idles 100 ms. connected() also starts the service and idles 1100 ms, after which VpnState must
 * read Connected. Many tests compare the app's VpnState.status with the engine's
 * ServerMapper.binder.state by ordinal. next() from AppTest runs the looper until a screen is
 * started and returns its intent.
 */
package com.evvavo.proxy.vpn.safe

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.ads.AdShowManager
import androidx.fragment.app.DialogFragment
import com.evvavo.proxy.vpn.safe.activity.MainActivity
import com.evvavo.proxy.vpn.safe.activity.YogaResultActivity
import com.evvavo.proxy.vpn.safe.activity.YogaRouteActivity
import com.evvavo.proxy.vpn.safe.activity.YogaScanActivity
import com.evvavo.proxy.vpn.safe.activity.YogaSetActivity
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import core.ServerMapper
import databinding.ActivityMainBinding
import guide.HighlightGuide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ServerRepository
import service.VpnStatus
import state.PrefsHolder
import state.VpnState

class HomeScreenTest : AppTest() {
    private fun home(): ActivityController<MainActivity> {
        PrefsHolder.showGuide = false
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(100) }
    }

    /**
     * Throws if the screen has no binding yet.
     */
    private val ActivityController<MainActivity>.views: ActivityMainBinding get() = get().binding!!

    /**
     * Gives the resource id the background drawable was created from, so tests can check which
     * image a state chose.
     */
    private fun imageOf(view: View) = shadowOf(view.background).createdFromResId

    private fun connected(): ActivityController<MainActivity> = home().also {
        ServerMapper.startService()
        idle(1100)
        assertEquals(VpnStatus.Connected, VpnState.status)
    }

    @Test
    fun centerButtonConnectsAndOpensTheResult() {
        val home = home()
        home.views.tvHomeCenterBtn.performClick()
        idle(300)
        // A click starts the wait: the loading layer shows, the animator runs and the button takes
        // no clicks until the connection settles.
        assertEquals(View.VISIBLE, home.views.clHomeLoad.visibility)
        assertTrue(home.get().animator!!.isRunning)
        assertFalse(home.views.tvHomeCenterBtn.isClickable)
        // After 300 + 1000 = 1300 ms the connection is up and the result screen opens with
        // CONN_DETAIL.
        idle(1000)
        assertEquals(VpnStatus.Connected, VpnState.status)
        val result = home.next()
        assertEquals(YogaResultActivity::class.java.name, result.component!!.className)
        assertEquals("CONN_DETAIL", result.getStringExtra("CONN_TYPE"))
        // Once connected, both the center button and the top image switch to their connected
        // images.
        assertEquals(R.mipmap.yoga_home_center_conn_btn, imageOf(home.views.tvHomeCenterBtn))
        assertEquals(R.mipmap.yoga_home_top_conn, shadowOf(home.views.topImage.drawable).createdFromResId)
        // shownToday reads the per-ad daily counter from the yoga_new_ad preferences.
        assertEquals(1, shownToday("yogaConnect"))
    }

    @Test
    fun centerButtonWhileConnectedDisconnects() {
        val home = connected()
        home.views.tvHomeCenterBtn.performClick()
        idle(100)
        // Before the result screen opens, the exit ad holder already has an ad cached.
        assertTrue(AdShowManager.exitAdHolder.cachedAd != null)
        val result = home.next()
        assertEquals("DISCONN_DETAIL", result.getStringExtra("CONN_TYPE"))
        assertEquals(1, shownToday("yogaDisconnect"))
        idle(1100)
        // The engine needs another 1100 ms to stop; only then do both states read Stopped and the
        // button show its idle image.
        assertEquals(VpnStatus.Stopped.ordinal, ServerMapper.binder.state)
        assertEquals(VpnStatus.Stopped, VpnState.status)
        assertEquals(R.mipmap.yoga_home_center_btn, imageOf(home.views.tvHomeCenterBtn))
    }

    @Test
    fun clickWhileBusyIsIgnored() {
        val home = home()
        // While connecting or stopping, a click must neither show the loading layer nor move the
        // engine off Idle.
        for (busy in listOf(VpnStatus.Connecting, VpnStatus.Stopping)) {
            VpnState.status = busy
            home.views.tvHomeCenterBtn.performClick()
            idle(300)
            assertEquals(View.GONE, home.views.clHomeLoad.visibility)
            assertEquals(VpnStatus.Idle.ordinal, ServerMapper.binder.state)
        }
    }

    @Test
    fun routeHeaderShowsFastOrNamedRoute() {
        // With no route chosen, the header reads Fast Route.
        assertEquals("Fast Route", home().views.tvHomeServerName.text.toString())
        // Adds a Japan profile so the named route has a server to match; its icon comes from
        // VpnState.countryIcon for that name.
        ServerRepository.addServer(Profile("Japan", "jp.example.net", 4251, "pw", "aes-256-gcm", 0))
        PrefsHolder.fastRoute = false
        PrefsHolder.routeName = "Japan"
        val named = home()
        assertEquals("Japan", named.views.tvHomeServerName.text.toString())
        assertEquals(VpnState.countryIcon("Japan"), shadowOf(named.views.ivHomeServerIcon.drawable).createdFromResId)
    }

    @Test
    fun changedRouteReconnectsToTheNewProfile() {
        val home = connected()
        // Relies on the server list already holding a Japan profile.
        val profile = ServerRepository.getServers()!!.first { it.name == "Japan" }
        PrefsHolder.fastRoute = false
        // The header updates at once, and within 300 ms the engine reconnects to the chosen
        // profile.
        MainActivity.routeChangeListener!!.invoke(ServerMapper.switchProfile(profile.id))
        assertEquals("Japan", home.views.tvHomeServerName.text.toString())
        idle(300)
        assertEquals(profile.id, ServerMapper.binder.activeProfileId)
        assertEquals(VpnStatus.Connected.ordinal, ServerMapper.binder.state)
        // A reconnect also ends on the result screen as a connection.
        assertEquals("CONN_DETAIL", home.next().getStringExtra("CONN_TYPE"))
    }

    @Test
    fun guideShowsOnceAndItsClickConnects() {
        PrefsHolder.showGuide = true
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val decor = home.get().window.decorView as FrameLayout
        val guide = home.get().guideView!!
        // The guide hangs directly on the decor view, over the whole screen; a click detaches it
        // and connects.
        assertTrue(guide.parent === decor)
        guide.performClick()
        assertNull(guide.parent)
        idle(1100)
        assertEquals(VpnStatus.Connected.ordinal, ServerMapper.binder.state)
        // The guide stores in its own preferences, keyed by the center button's id, that it was
        // shown, so a second home screen leaves it unattached even with showGuide on.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(guide.prefsName, Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("show_guide_on_view_" + R.id.tv_home_center_btn, false))
        PrefsHolder.showGuide = true
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(again.guideView!!.parent)
    }

    @Test
    fun noticeDialogButtonConnects() {
        YogaApp.showNoticeDialog = true
        val home = home()
        // With showNoticeDialog set, the home screen adds the notice dialog at start; its button
        // connects and removes it.
        val dialog = home.get().noticeDialog!!
        assertTrue(dialog.isAdded)
        dialog.requireView().findViewById<View>(R.id.tv_notice_btn)!!.performClick()
        idle(1100)
        assertEquals(VpnStatus.Connected.ordinal, ServerMapper.binder.state)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun trafficReachesTheLabels() {
        val home = connected()
        // 600 ms lets a traffic update reach the labels; with no traffic both read 0 B.
        idle(600)
        assertEquals("0 B", home.views.tvHomeUploadTxt.text.toString())
        assertEquals("0 B", home.views.tvHomeDownTxt.text.toString())
    }

    @Test
    fun settingsAndServerEntriesOpenTheirScreens() {
        val home = home()
        home.views.ivHomeSet.performClick()
        assertEquals(YogaSetActivity::class.java.name, home.next().component!!.className)
        // next() paused the screen, and a paused home screen takes no clicks, so it is resumed
        // first.
        home.resume()
        home.views.clCenterServer.performClick()
        val route = home.next()
        assertEquals(YogaRouteActivity::class.java.name, route.component!!.className)
        // The getter's default of true makes the check fail if the extra is missing.
        assertFalse(route.getBooleanExtra("RESULT_TO_ROUTE", true))
    }

    @Test
    fun vipEntryScansWhenConnectedElseConnects() {
        val home = connected()
        home.views.ivHomeVipServer.performClick()
        assertEquals(YogaScanActivity::class.java.name, home.next().component!!.className)
        // When connected, the VIP entry opens the scan screen and sets customerModelId to
        // SVIP_DETAIL.
        assertEquals("SVIP_DETAIL", YogaApp.customerModelId)
        val idle = home()
        // A second home screen with the engine stopped: here the VIP entry sets customerUserId
        // instead and opens a screen with CONN_TYPE SVIP_DETAIL.
        VpnState.status = VpnStatus.Stopped
        ServerMapper.stop()
        idle(1100)
        idle.views.ivHomeVipServer.performClick()
        assertEquals("SVIP_DETAIL", YogaApp.customerUserId)
        assertEquals("SVIP_DETAIL", idle.next().getStringExtra("CONN_TYPE"))
    }

    @Test
    fun featuresOffHidesVipEntries() {
        // With features off, every VIP entry is gone and the title takes no clicks.
        PrefsHolder.featuresEnabled = false
        val views = home().views
        assertEquals(View.GONE, views.ivHomeVipServer.visibility)
        assertEquals(View.GONE, views.ivHomeVipTop.visibility)
        assertEquals(View.GONE, views.ivDai.visibility)
        assertFalse(views.ivHomeTitle.isClickable)
    }

    @Test
    fun resumeReplaysPendingActions() {
        val home = home()
        home.pause()
        // An action set while paused is replayed on resume and connects within 2100 ms.
        YogaApp.notificationAction = "CONN_DETAIL"
        home.resume()
        idle(2100)
        assertEquals(VpnStatus.Connected.ordinal, ServerMapper.binder.state)
        YogaApp.notificationAction = null
        home.pause()
        // The flag is cleared during resume itself; the scan screen opens once 1100 ms have
        // passed.
        YogaApp.openVipOnResume = true
        home.resume()
        assertFalse(YogaApp.openVipOnResume)
        idle(1100)
        assertEquals(YogaScanActivity::class.java.name, home.next().component!!.className)
        val stopping = home()
        stopping.pause()
        // Resuming while the state reads Stopping also sets customerUserId to SVIP_DETAIL.
        ServerMapper.stop()
        VpnState.status = VpnStatus.Stopping
        stopping.resume()
        idle(600)
        assertEquals("SVIP_DETAIL", YogaApp.customerUserId)
    }

    @Test
    fun pauseDisablesButtonsAndDropsTheWait() {
        YogaApp.showNoticeDialog = true
        val home = home()
        home.views.tvHomeCenterBtn.performClick()
        idle(300)
        // Pausing during the connect wait drops the animator, the countdown timer and the notice
        // dialog and leaves the buttons unclickable.
        home.pause()
        idle(1000)
        assertFalse(home.views.ivHomeSet.isClickable)
        assertFalse(home.views.tvHomeCenterBtn.isClickable)
        assertNull(home.get().animator)
        assertNull(home.get().countDownTimer)
        assertNull(home.get().noticeDialog)
    }

    @Test
    fun connectedStateRecordsAndPreloadsStoppedOnlyRecords() {
        val home = home().get()
        // Stopped is only recorded; Connected is recorded and also starts loading the result ad,
        // whose holder AppTest renews before each test.
        home.onConnStateChange(VpnStatus.Stopped)
        assertEquals(VpnStatus.Stopped, VpnState.status)
        assertFalse(AdShowManager.resultAdHolder.loading)
        home.onConnStateChange(VpnStatus.Connected)
        assertEquals(VpnStatus.Connected, VpnState.status)
        assertTrue(AdShowManager.resultAdHolder.loading)
    }
}
