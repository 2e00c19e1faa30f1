/*
 * Follows the path through four screens: scan, next, VIP result and route list. The scan and next
 * screens each count a percentage, show an interstitial and hand off to the following screen; the
 * VIP result's buy button leads on to the route list. scan() opens the scan screen with an
 * explicit intent, and deliver() asks scanNativeRequest to load the scan native placement, then
 * idles so the stub's posted fill can run.
 */
package com.evvavo.proxy.vpn.safe

import android.content.Intent
import android.widget.TextView
import app.ads.AdShowManager
import com.evvavo.proxy.vpn.safe.activity.YogaNextActivity
import com.evvavo.proxy.vpn.safe.activity.YogaRouteActivity
import com.evvavo.proxy.vpn.safe.activity.YogaScanActivity
import com.evvavo.proxy.vpn.safe.activity.YogaVipResultActivity
import com.evvavo.proxy.vpn.safe.base.YogaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AdConfigHolder

class ScanFlowTest : AppTest() {
    private fun scan() = Robolectric.buildActivity(YogaScanActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), YogaScanActivity::class.java)).setup()

    private fun deliver() {
        AdShowManager.scanNativeRequest.loadAd(AdConfigHolder.config.yogaScanNative, true, 0)
        idle(50)
    }

    @Test
    fun scanCountsThenShowsTheScanAdAndOpensNext() {
        val scan = scan()
        val views = scan.get().binding!!
        idle(2000)
        // Two seconds in, the rotation is still running and the count is low.
        assertTrue(scan.get().rotateAnimator!!.isRunning)
        // 2 s of 20 s on the animator's default accelerate-decelerate curve
        assertEquals("2%", views.percentText.text.toString())
        // After next(5000), the started activity must be YogaNextActivity and the count must read
        // 100%.
        val next = scan.next(5000)
        assertEquals(YogaNextActivity::class.java.name, next.component!!.className)
        idle(50)
        assertEquals("100%", views.percentText.text.toString())
        assertEquals(1, shownToday("yogaScan"))
        assertTrue(scan.get().isFinishing)
    }

    @Test
    fun scanSwallowsBackAndPauseBeforeHandOffFinishes() {
        val scan = scan()
        // Back during the scan is swallowed, so the screen stays open.
        scan.get().onBackPressedDispatcher.onBackPressed()
        assertFalse(scan.get().isFinishing)
        idle(1000)
        // Pausing finishes the scan; a full teardown followed by 6 s of idling must start no
        // activity, so the hand-off is dropped once the screen is left.
        scan.pause()
        assertTrue(scan.get().isFinishing)
        scan.stop().destroy()
        idle(6000)
        assertNull(shadowOf(scan.get()).nextStartedActivity)
    }

    @Test
    fun scanDrawsOneDeliveredAdPerResumedPeriod() {
        val scan = scan()
        deliver()
        val slot = scan.get().binding!!.scanNative
        val drawn = slot.getChildAt(0)
        assertEquals("Sample ad", slot.findViewById<TextView>(R.id.tv_yoga_native_small_img_name)!!.text.toString())
        assertTrue(slot.findViewById<TextView>(R.id.tv_yoga_small_img_install)!!.hasOnClickListeners())
        // A second delivery in the same resumed period is not drawn: the slot's first child is
        // still the same view object.
        deliver()
        assertTrue(slot.getChildAt(0) === drawn)
        // isFirstLaunch is cleared before the pause and resume; after that cycle, a new delivery
        // replaces the drawn view.
        YogaApp.isFirstLaunch = false
        scan.pause()
        scan.resume()
        deliver()
        assertFalse(slot.getChildAt(0) === drawn)
    }

    @Test
    fun nextCountsThenShowsTheHomeAdAndOpensVipResult() {
        // Preloads the yogaOptim interstitial so the next screen has an ad to show at its
        // hand-off.
        AdShowManager.homeAdHolder.tryLoad(AdConfigHolder.config.yogaOptim)
        val next = Robolectric.buildActivity(YogaNextActivity::class.java).setup()
        idle(2000)
        assertEquals("2%", next.get().binding!!.percentText.text.toString())
        assertEquals(YogaVipResultActivity::class.java.name, next.next(5000).component!!.className)
        assertEquals(1, shownToday("yogaOptim"))
        assertTrue(next.get().isFinishing)
    }

    @Test
    fun vipResultLeadsThroughTheIntoAdToTheRouteList() {
        val vip = Robolectric.buildActivity(YogaVipResultActivity::class.java).setup()
        // Buy opens the route list with RESULT_TO_ROUTE set, the flag that RouteScreenTest's
        // backFromVipResultPicksAFastRoute relies on.
        vip.get().binding!!.buyView.performClick()
        val route = vip.next()
        assertEquals(YogaRouteActivity::class.java.name, route.component!!.className)
        assertTrue(route.getBooleanExtra("RESULT_TO_ROUTE", false))
        assertTrue(vip.get().isFinishing)
    }
}
