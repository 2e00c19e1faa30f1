/*
 * Tests the route list, reached as a user reaches it: routes() calls synced(), turns the guide
 * off, builds MainActivity, clicks its server header and builds YogaRouteActivity from the intent
 * that click started. The home controller is kept so that header can read the home screen's server
 * name after a route is chosen. choose() clicks a row by adapter position: 0 is Fast Route, and
 * later positions are the server lines in order.
 */
package com.evvavo.proxy.vpn.safe

import android.content.Intent
import android.widget.TextView
import com.evvavo.proxy.vpn.safe.activity.MainActivity
import com.evvavo.proxy.vpn.safe.activity.YogaRouteActivity
import com.github.shadowsocks.database.PrivateDatabase
import core.ServerMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.ServerRepository
import service.VpnStatus
import settings.AdConfigHolder
import state.PrefsHolder

class RouteScreenTest : AppTest() {
    /**
     * Set by routes() or by backFromVipResultPicksAFastRoute; reading header before either has run
     * throws, since the field is lateinit.
     */
    private lateinit var home: ActivityController<MainActivity>

    /** Opens the route list from the home screen's server header, as a user does. */
    private fun routes(): ActivityController<YogaRouteActivity> {
        synced()
        // Turned off before MainActivity is built, so the home screen opens without its guide.
        PrefsHolder.showGuide = false
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(100)
        home.get().binding!!.clCenterServer.performClick()
        // home.next() is the intent the header click started, so the route screen gets exactly the
        // extras the home screen put in.
        return Robolectric.buildActivity(YogaRouteActivity::class.java, home.next()).setup().also { idle(100) }
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which !! turns
     * into a test failure.
     */
    private fun ActivityController<YogaRouteActivity>.choose(position: Int) =
        get().binding!!.rvRouteList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Reads only the attached child views, in layout order, so the result is what is on screen
     * rather than what the adapter holds.
     */
    private fun ActivityController<YogaRouteActivity>.names() = get().binding!!.rvRouteList.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_route_name)!!.text.toString() }
    }

    private val header get() = home.get().binding!!.tvHomeServerName.text.toString()

    @Test
    fun listShowsFastRouteThenTheServerLines() {
        // Fast Route always comes first, followed by the lines from synced() in their given order.
        assertEquals(listOf("Fast Route", "United States", "Japan", "Germany"), routes().names())
    }

    @Test
    fun noLinesShowEmptyList() {
        synced()
        // routes() calls synced() again; the test expects the cleared lines to stay cleared and
        // the list to have no rows, not even Fast Route.
        AdConfigHolder.routeLines.clear()
        assertEquals(emptyList<String>(), routes().names())
    }

    @Test
    fun fastRoutePicksAKnownServerAndConnects() {
        val route = routes()
        // Starts from a named line so the click must switch both back: fastRoute to true and
        // routeName to empty.
        PrefsHolder.fastRoute = false
        PrefsHolder.routeName = "Japan"
        route.choose(0)
        assertTrue(route.get().isFinishing)
        assertTrue(PrefsHolder.fastRoute)
        assertEquals("", PrefsHolder.routeName)
        assertTrue(ServerRepository.getServers()!!.contains(route.get().selectedProfile))
        assertEquals("Fast Route", header)
        // Gives the connect time to finish; the stub binder's state is compared by VpnStatus
        // ordinal.
        idle(1200)
        assertEquals(VpnStatus.Connected.ordinal, ServerMapper.binder.state)
    }

    @Test
    fun fastRouteWithoutServersAddsTheFallback() {
        val route = routes()
        // A fresh database holds no profiles, so Fast Route must add exactly one fallback:
        // Vancouver, on a port in 4251..4254.
        PrivateDatabase.instance = PrivateDatabase()
        route.choose(0)
        val fallback = ServerRepository.getServers()!!.single()
        assertEquals("Vancouver", fallback.name)
        assertTrue(fallback.remotePort in 4251..4254)
        assertEquals(fallback, route.get().selectedProfile)
    }

    @Test
    fun namedLineConnectsItsProfilesAndIsSaved() {
        val route = routes()
        route.choose(1)
        // Position 1 is United States, the first server line.
        assertEquals(1, route.get().lineAdapter.selectedPosition)
        assertTrue(route.get().isFinishing)
        assertFalse(PrefsHolder.fastRoute)
        assertEquals("United States", PrefsHolder.routeName)
        assertEquals("United States", header)
        idle(1200)
        // Looks the active profile up by id to confirm the connection used this line's profile.
        assertEquals("United States", ServerMapper.switchProfile(ServerMapper.binder.activeProfileId).name)
        assertEquals(VpnStatus.Connected.ordinal, ServerMapper.binder.state)
    }

    @Test
    fun lineWithoutProfileIsStillSaved() {
        val route = routes()
        // With an empty database the Japan line has no profile: the name is still saved and the
        // screen closes, but the binder stays Idle.
        PrivateDatabase.instance = PrivateDatabase()
        route.choose(2)
        assertEquals("Japan", PrefsHolder.routeName)
        assertTrue(route.get().isFinishing)
        idle(1200)
        assertEquals(VpnStatus.Idle.ordinal, ServerMapper.binder.state)
    }

    @Test
    fun backShowsTheReturnAdThenCloses() {
        AdConfigHolder.config.yogaReturn.ids.add("return-unit")
        val route = routes()
        route.get().onBackPressedDispatcher.onBackPressed()
        idle(100)
        assertEquals(1, shownToday("yogaReturn"))
        assertTrue(route.get().isFinishing)
        // Leaving by back selects no profile.
        assertNull(route.get().selectedProfile)
    }

    @Test
    fun backFromVipResultPicksAFastRoute() {
        synced()
        PrefsHolder.showGuide = false
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        PrefsHolder.fastRoute = false
        // RESULT_TO_ROUTE is the extra the VIP result's buy button sets (see ScanFlowTest); here
        // the route screen is built directly, with home built first but not clicked.
        val intent = Intent(RuntimeEnvironment.getApplication(), YogaRouteActivity::class.java).putExtra("RESULT_TO_ROUTE", true)
        val route = Robolectric.buildActivity(YogaRouteActivity::class.java, intent).setup()
        // With that extra, back selects Fast Route and a profile before closing.
        route.get().binding!!.tvRouteBack.performClick()
        assertTrue(PrefsHolder.fastRoute)
        assertNotNull(route.get().selectedProfile)
        assertTrue(route.get().isFinishing)
    }

    @Test
    fun nativeSlotShowsTheDeliveredAdWhileResumed() {
        val route = routes()
        val slot = route.get().binding!!.routeNative
        // Sample ad is the stub native ad's fixed headline.
        assertEquals("Sample ad", slot.findViewById<TextView>(R.id.tv_yoga_native_img_name)!!.text.toString())
        route.pause()
        // While paused, the slot shows the placeholder iv_no_img_view instead of the ad.
        assertNotNull(slot.findViewById(R.id.iv_no_img_view))
        route.resume()
        idle(100)
        assertEquals("Sample ad", slot.findViewById<TextView>(R.id.tv_yoga_native_img_name)!!.text.toString())
    }
}
