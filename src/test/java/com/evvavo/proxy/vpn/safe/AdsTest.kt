/*
 * Exercises the ad loaders, AdShowManager's show-or-fall-back logic, the daily caps kept in the
 * yoga_new_ad preferences, the start screen's day reset, and the upload of paid-event rows from
 * cache_tab to /cache. The tests share process-wide state: AdConfigHolder.config, the counters and
 * the cache table. For that reason the upload tests empty the table and note the request count
 * before acting. idle, io and await come from AppTest, and AppServer.received lists the bodies a
 * path has received.
 */
package com.evvavo.proxy.vpn.safe

import android.content.Context
import android.view.ViewGroup
import android.text.format.DateUtils
import app.ads.AdLoader
import app.ads.AdShowManager
import app.ads.InterstitialLoader
import app.ads.saveNativeAdCoroutine
import app.db.CacheEntry
import appserver.AppServer
import com.evvavo.proxy.vpn.safe.activity.YogaStartActivity
import com.evvavo.proxy.vpn.safe.activity.YogaVipResultActivity
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.evvavo.proxy.vpn.safe.database.YogaDataBase
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystem
import settings.AdConfigHolder
import state.PrefsHolder

class AdsTest : AppTest() {
    /**
     * Read on each access, so a test sees whichever configuration is current.
     */
    private val config get() = AdConfigHolder.config
    /**
     * The same preferences VpnState counts shows and clicks in, under keys such as yogaScan_show.
     */
    private val counters get() = RuntimeEnvironment.getApplication().getSharedPreferences("yoga_new_ad", Context.MODE_PRIVATE)

    /**
     * A real activity, created through setup, for the ads to show from.
     */
    private fun screen() = Robolectric.buildActivity(YogaVipResultActivity::class.java).setup().get()

    @Test
    fun loadersLoadByTheIdsAndKeepTheAd() {
        val interstitial = InterstitialLoader()
        interstitial.tryLoad(config.yogaScan)
        // Loading turns on at once and turns off only after idling lets the load finish.
        assertTrue(interstitial.loading)
        idle(20)
        assertFalse(interstitial.loading)
        assertEquals("YOUR_SCAN_AD_UNIT_ID", interstitial.currentId)
        assertNotNull(interstitial.cachedAd)
        val native = AdLoader()
        native.loadAd(config.yogaScanNative, true, 0)
        assertTrue(native.loading)
        idle(20)
        assertFalse(native.loading)
        assertEquals("YOUR_SCAN_NATIVE_AD_UNIT_ID", native.adCache.value!!.body)
    }

    @Test
    fun emptyIdsLoadNothing() {
        val interstitial = InterstitialLoader()
        // yogaInto and a default YogaAdDetail are expected to carry no usable id, so neither
        // loader starts and nothing is cached.
        interstitial.tryLoad(config.yogaInto)
        val native = AdLoader()
        native.loadAd(YogaAdDetail(), true, 0)
        assertFalse(interstitial.loading || native.loading)
        idle(20)
        assertNull(interstitial.cachedAd)
        assertNull(native.adCache.value)
    }

    @Test
    fun checkAdCacheShowsThePlacementsAdElseTheReserveElseGoesOn() {
        val screen = screen()
        var goneOn = 0
        AdShowManager.scanAdHolder.tryLoad(config.yogaScan)
        AdShowManager.reserveAdHolder.tryLoad(config.yogaReserve)
        idle(20)
        // The scan holder has an ad, so this first call shows it, counting one yogaScan show, and
        // the callback runs once.
        AdShowManager.checkAdCache(screen, screen, AdShowManager.scanAdHolder, config.yogaScan) { goneOn++ }
        idle(20)
        assertEquals(1 to 1, goneOn to shownToday("yogaScan"))
        // The scan cache is now spent, so this call falls back to the reserve ad.
        AdShowManager.checkAdCache(screen, screen, AdShowManager.scanAdHolder, config.yogaScan) { goneOn++ }
        idle(20)
        assertEquals(2 to 1, goneOn to shownToday("yogaReserve"))
        AdShowManager.reserveAdHolder.tryLoad(config.yogaReserve)
        idle(20)
        // The interstitial holder was never loaded, so this call can only use the freshly reloaded
        // reserve or go straight on.
        AdShowManager.checkAdCache(screen, screen, AdShowManager.interstitialAdHolder, config.yogaInto) { goneOn++ }
        idle(20)
        assertEquals(3 to 1, goneOn to shownToday("yogaReserve"))
    }

    @Test
    fun cappedAdIsSkipped() {
        val screen = screen()
        // Fifteen shows reach yogaScan's drop limit, so VpnState.isAdAllowed refuses the load and
        // no scan ad is cached.
        counters.edit().putInt("yogaScan_show", 15).commit()
        AdShowManager.scanAdHolder.tryLoad(config.yogaScan)
        AdShowManager.reserveAdHolder.tryLoad(config.yogaReserve)
        idle(20)
        assertNull(AdShowManager.scanAdHolder.cachedAd)
        var goneOn = 0
        AdShowManager.checkAdCache(screen, screen, AdShowManager.scanAdHolder, config.yogaScan) { goneOn++ }
        idle(20)
        assertEquals(1 to 0, goneOn to shownToday("yogaReserve"))
        // Thirty-five total clicks reach yogaTotal's flash limit, which caps every ad, so even the
        // connect-result load does not start.
        counters.edit().putInt("yogaTotal_click", 35).commit()
        AdShowManager.resultAdHolder.tryLoad(config.yogaConnect)
        assertFalse(AdShowManager.resultAdHolder.loading)
    }

    @Test
    fun startScreenWipesTheCountersOnANewDay() {
        counters.edit().putInt("yogaScan_show", 3).commit()
        // A stamp one day old makes the start screen treat today as new and wipe the counters; a
        // stamp from today keeps them.
        PrefsHolder.dayStamp = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS
        Robolectric.buildActivity(YogaStartActivity::class.java).setup()
        assertEquals(0, counters.getInt("yogaScan_show", 0))
        // Robolectric's framework clock (which DateUtils reads) is not the app's: give it its own today.
        PrefsHolder.dayStamp = ShadowSystem.currentTimeMillis()
        counters.edit().putInt("yogaScan_show", 3).commit()
        Robolectric.buildActivity(YogaStartActivity::class.java).setup()
        assertEquals(3, counters.getInt("yogaScan_show", 0))
    }

    @Test
    fun paidEventsAreRecordedThenSentInOneBatch() {
        Thread.sleep(600)
        val dao = YogaDataBase.Companion.cacheDao
        // Emptying cache_tab and noting the current number of /cache bodies ties the later counts
        // to this test alone.
        io { dao.delete(dao.getAll()) }
        val sent = AppServer.received("/cache").size
        val screen = screen()
        AdShowManager.scanAdHolder.tryLoad(config.yogaScan)
        AdShowManager.bigNativeRequest.loadAd(config.yogaMainNative, true, 0)
        idle(20)
        AdShowManager.checkAdCache(screen, screen, AdShowManager.scanAdHolder, config.yogaScan) {}
        val slot = NativeAdView(screen).also { (screen.window.decorView as ViewGroup).addView(it) }
        // Showing the interstitial and rendering the native ad each produce a paid event, and both
        // records are expected in one upload.
        AdShowManager.renderBigNativeAd(screen, AdShowManager.bigNativeRequest.adCache.value, config.yogaMainNative, AdShowManager.bigNativeRequest, true, slot)
        idle(20)
        await { AppServer.received("/cache").size > sent }
        // The pause gives any second upload time to arrive, so the single-batch check fails if the
        // records went separately.
        Thread.sleep(600)
        val batches = AppServer.received("/cache").drop(sent)
        assertEquals(1, batches.size)
        // Each array element wraps its record under ad; placement and format tell the interstitial
        // and native records apart.
        val records = JSONArray(batches.single()).let { a -> (0 until a.length()).map { a.getJSONObject(it).getJSONObject("ad") } }
        assertEquals(setOf("yogaScan" to "InterstitialAd", "yogaMainNative" to "nativeAd"), records.map { it.getString("placement") to it.getString("format") }.toSet())
        assertEquals(2, records.size)
        // The rows are removed once the batch has been sent.
        assertEquals(0, io { dao.getAll().size })
    }

    @Test
    fun aNativePaidEventSendsThePendingRowsOnceAndEmptiesTheTable() {
        Thread.sleep(600)
        val dao = YogaDataBase.Companion.cacheDao
        io { dao.delete(dao.getAll()) }
        // The arguments are time, value, id and times, so the id is 0, which CacheDao_Impl binds
        // as NULL.
        io { dao.insert(CacheEntry(1L, "{}", 0L, 0)) }
        val sent = AppServer.received("/cache").size
        // runBlocking inside io runs the suspending save off the main thread and waits for it to
        // finish.
        io { runBlocking { saveNativeAdCoroutine(AdLoader(), "ip", AdValue(0, "USD", 1000), config.yogaMainNative) } }
        await { AppServer.received("/cache").size > sent }
        // Two records in one body: the row inserted above plus the new native event.
        assertEquals(2, JSONArray(AppServer.received("/cache").last()).length())
        assertEquals(0, io { dao.getAll().size })
    }
}
