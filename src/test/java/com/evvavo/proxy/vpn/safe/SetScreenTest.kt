/*
 * Checks the settings screen's four outward actions and its native slot. Back and Rate each show
 * an interstitial loaded beforehand (yogaReturn into settingsAdHolder, yogaInto into
 * interstitialAdHolder). Rate then opens the store link, Share offers the same link through a
 * chooser, and Privacy opens the policy page. Each test opens the screen with settings(), which
 * runs setup and then idle(100).
 */
package com.evvavo.proxy.vpn.safe

import android.content.Intent
import android.widget.TextView
import app.ads.AdShowManager
import base.AppLinks
import com.evvavo.proxy.vpn.safe.activity.YogaSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import settings.AdConfigHolder

class SetScreenTest : AppTest() {
    private fun settings() = Robolectric.buildActivity(YogaSetActivity::class.java).setup().also { idle(100) }

    @Test
    fun backShowsTheReturnAdThenCloses() {
        AdConfigHolder.config.yogaReturn.ids.add("return-unit")
        // Loaded before the screen opens, so back has a ready ad; a count of 1 from shownToday
        // confirms it was shown once.
        AdShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.yogaReturn)
        val set = settings()
        set.get().onBackPressedDispatcher.onBackPressed()
        idle(100)
        assertEquals(1, shownToday("yogaReturn"))
        assertTrue(set.get().isFinishing)
    }

    @Test
    fun rateOpensTheStorePageThroughTheIntoAd() {
        AdConfigHolder.config.yogaInto.ids.add("into-unit")
        // The into ad is loaded before the click; the store view intent is recorded only after the
        // ad has been shown.
        AdShowManager.interstitialAdHolder.tryLoad(AdConfigHolder.config.yogaInto)
        val set = settings()
        set.get().binding!!.tvSetRat.performClick()
        val view = set.next()
        assertEquals(1, shownToday("yogaInto"))
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(AppLinks.appLink, view.dataString)
    }

    @Test
    fun shareOffersTheAppLinkAsText() {
        val set = settings()
        set.get().binding!!.tvSetShare.performClick()
        val chooser = set.next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent under EXTRA_INTENT; !! fails the test if it is
        // missing.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(AppLinks.appLink, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun privacyOpensThePolicyPage() {
        val set = settings()
        set.get().binding!!.tvSetPrivacy.performClick()
        val view = set.next()
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The policy URL is fixed and is not taken from AppLinks.
        assertEquals("https://policy-site.example/Policy/", view.dataString)
    }

    @Test
    fun nativeSlotShowsTheDeliveredAdAndTheDefaultWhenPaused() {
        val set = settings()
        val slot = set.get().binding!!.setNative
        assertEquals("Sample ad", slot.findViewById<TextView>(R.id.tv_yoga_native_img_name)!!.text.toString())
        // The install button must have a click listener bound by the screen.
        assertTrue(slot.findViewById<TextView>(R.id.tv_yoga_img_install)!!.hasOnClickListeners())
        set.pause()
        // Pausing swaps the ad for the placeholder iv_no_img_view.
        assertNotNull(slot.findViewById(R.id.iv_no_img_view))
    }
}
