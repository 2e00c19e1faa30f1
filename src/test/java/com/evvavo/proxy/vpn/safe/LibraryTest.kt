/*
 * Tests helper classes the app links in, each on its own: error-code classification and its
 * singleton factory, the RequesterUtils helpers over QueryMessage, the attribute id arrays,
 * DataServiceImpl over a MeasurementClient work queue, AdIdServiceProxy binder calls,
 * ErrorDialogTask dialogs and CookieManagerProvider. message() builds a QueryMessage nested from
 * payload to config to queryInfo, so each RequesterUtils test sets only the field it needs. Most
 * checks pin exact outputs, including how null, empty and unknown input comes out.
 */
package com.evvavo.proxy.vpn.safe

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.os.Bundle
import app.adid.AdIdServiceProxy
import app.adid.AdIdServiceStub
import app.data.DataServiceImpl
import app.error.ErrorClassification
import app.webutil.CookieManagerProvider
import app.webutil.ErrorDialogTask
import com.evvavo.proxy.vpn.safe.activity.YogaVipResultActivity
import measurement.MeasurementClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWebView
import query.QueryInfo
import query.QueryMessage
import query.RequestConfig
import requester.RequesterUtils

class LibraryTest : AppTest() {
    /**
     * Returns a map from code to its subcodes, or null.
     */
    private fun codes(json: String) = ErrorClassification.factory.parseErrorCodes(JSONObject(json))

    @Test
    fun errorClassificationBuildsItsDefaultsOnceThenKeepsTheInstance() {
        // Clearing INSTANCE makes getInstance build the defaults; the same object must come back
        // on the next call, and an INSTANCE set by hand is returned as it is.
        ErrorClassification.INSTANCE = null
        val defaults = ErrorClassification.factory.getInstance()
        assertEquals(setOf(2, 4, 9, 17, 341), defaults.transientCodes!!.keys)
        assertEquals(setOf(102, 190, 412), defaults.recoverableCodes!!.keys)
        // Only two of the default maps are filled; otherCodes stays null.
        assertNull(defaults.otherCodes)
        assertSame(defaults, ErrorClassification.factory.getInstance())
        val set = ErrorClassification(null, null, null, null, null, null)
        ErrorClassification.INSTANCE = set
        assertSame(set, ErrorClassification.factory.getInstance())
    }

    @Test
    fun errorCodesParse() {
        // Empty or missing items give null, not an empty map.
        assertNull(codes("""{"items":[]}"""))
        assertNull(codes("{}"))
        // Traced through this input: code 0 is dropped, subcode 0 is removed from each list, code
        // 6 without subcodes maps to null, code 8 with [0] maps to an empty set, and the later
        // code 5 entry replaces the earlier one, leaving {9}.
        val parsed = codes("""{"items":[{"code":0,"subcodes":[1]},{"code":5,"subcodes":[0,7]},{"code":6},
            {"code":8,"subcodes":[0]},{"code":5,"subcodes":[9]}]}""")!!
        assertEquals(mapOf(5 to setOf(9), 6 to null, 8 to emptySet<Int>()), parsed)
        // Alone, code 5 keeps 7, which shows that the {9} above came from replacement.
        assertEquals(setOf(7), codes("""{"items":[{"code":5,"subcodes":[0,7]}]}""")!![5])
    }

    /**
     * By default there are no extras, the query is "q" and both optional fields are null.
     */
    private fun message(extras: Bundle?, query: String = "q", first: String? = null, second: String? = null) = QueryMessage().apply {
        payload = QueryMessage.Payload().apply {
            config = RequestConfig().apply {
                queryInfo = QueryInfo().apply { this.extras = extras; queryString = query; optionalFirst = first; optionalSecond = second }
            }
        }
    }

    /**
     * The type travels in the extras bundle under query_info_type.
     */
    private fun typed(type: String?) = message(Bundle().apply { putString("query_info_type", type) })

    @Test
    fun requesterTypeMapsKnownKeysToDigits() {
        // A null message, null extras and a null type all give unspecified.
        assertEquals("unspecified", RequesterUtils.getRequesterType(null))
        assertEquals("unspecified", RequesterUtils.getRequesterType(message(null)))
        assertEquals("unspecified", RequesterUtils.getRequesterType(typed(null)))
        // requester_type_0 to requester_type_6 map to their digit; any other string comes back
        // unchanged, a differently cased key included.
        for (digit in 0..6) assertEquals("$digit", RequesterUtils.getRequesterType(typed("requester_type_$digit")))
        assertEquals("custom", RequesterUtils.getRequesterType(typed("custom")))
        assertEquals("Requester_type_1", RequesterUtils.getRequesterType(typed("Requester_type_1")))
    }

    @Test
    fun queryStringAndOptionalData() {
        assertEquals("", RequesterUtils.getQueryString(null))
        assertEquals("a=1", RequesterUtils.getQueryString(message(null, "a=1")))
        assertFalse(RequesterUtils.hasOptionalData(null))
        assertFalse(RequesterUtils.hasOptionalData(message(null)))
        // An optional field counts as present when it is non-null, even if it is empty.
        assertTrue(RequesterUtils.hasOptionalData(message(null, first = "")))
        assertTrue(RequesterUtils.hasOptionalData(message(null, second = "x")))
    }

    @Test
    fun distanceLerpAndDefaultTimeout() {
        // The 3-4-5 triangle gives 5 in either direction.
        assertEquals(5f, RequesterUtils.distance(0f, 0f, 3f, 4f))
        assertEquals(5f, RequesterUtils.distance(3f, 4f, 0f, 0f))
        // lerp does not clamp: t = 0.25 gives 10 + 0.25 × 10 = 12.5, and t = 2 gives 10 + 2 × 10 =
        // 30.
        assertEquals(12.5f, RequesterUtils.lerp(10f, 20f, 0.25f))
        assertEquals(30f, RequesterUtils.lerp(10f, 20f, 2f))
        assertEquals(30000, RequesterUtils.INSTANCE.defaultTimeout)
    }

    @Test
    fun attributeArraysNameRealAttributes() {
        val resources = RuntimeEnvironment.getApplication().resources
        // Collects every public IntArray field by reflection; each id must resolve to an attr
        // resource, and getResourceTypeName throws for an unknown id.
        val arrays = RequesterUtils::class.java.fields.filter { it.type == IntArray::class.java }
        assertEquals(28, arrays.size)
        for (field in arrays) for (id in field.get(null) as IntArray) {
            assertEquals("attr", resources.getResourceTypeName(id))
        }
    }

    @Test
    fun dataServiceQueuesEachCallAgainstTheClient() {
        // The constructor values come back through the service as appInstanceId, gmpAppId, appId
        // and currentScreenName.
        val client = MeasurementClient("instance", "gmp", "app", "home")
        // Stored under origin/app, which is where the lookup by origin and app name finds it.
        client.conditionalUserProperties["origin/app"] = mutableListOf(Bundle())
        client.userProperties["user"] = "value"
        val service = DataServiceImpl(client)
        val parameters = Bundle()
        service.setUserId("user-1")
        service.logEvent("app", "origin", Bundle())
        service.setDefaultEventParameters(parameters)
        assertEquals(1, service.getConditionalUserProperties("origin", "app").size)
        assertEquals(mapOf("user" to "value"), service.getUserProperties("origin", "user", false))
        // Calls are queued against the client in order, so the reads after the clears see empty
        // results.
        service.clearConditionalUserProperty("app", "origin", null)
        service.clearUserProperty("user")
        assertEquals("app", service.appId)
        assertEquals("user-1", client.userId)
        assertEquals(1, client.events.size)
        assertSame(parameters, client.defaultEventParameters)
        assertTrue(service.getConditionalUserProperties("origin", "app").isEmpty())
        assertTrue(service.getUserProperties("origin", "user", true).isEmpty())
        assertEquals(listOf("instance", "gmp", "home"), listOf(service.appInstanceId, service.gmpAppId, service.currentScreenName))
        assertEquals(25, service.getMaxUserProperties("origin"))
        assertTrue(Math.abs(service.currentTimeMillis - System.currentTimeMillis()) < 1000)
    }

    @Test
    fun blockingGettersWaitOnlyTheirTime() {
        val client = MeasurementClient("instance", "gmp", "app", "home")
        val service = DataServiceImpl(client)
        // A 3 s task blocks the client's queue, so the getters run out of time and return null.
        client.enqueue { Thread.sleep(3000) }
        var start = System.nanoTime()
        assertNull(service.appInstanceId)
        // appInstanceId gives up within 50 to 500 ms and gmpAppId within 500 to 2000 ms, so each
        // getter has its own wait limit.
        assertTrue((System.nanoTime() - start) / 1_000_000 in 50 until 500)
        start = System.nanoTime()
        assertNull(service.gmpAppId)
        assertTrue((System.nanoTime() - start) / 1_000_000 in 500 until 2000)
    }

    @Test
    fun adIdProxySendsItsCallsThroughTheBinder() {
        // The stub answers the three calls itself and is its own binder, so the proxy's
        // transactions reach it in this process.
        val stub = object : AdIdServiceStub() {
            override fun getId() = "ad-id"
            override fun isLimitAdTrackingEnabled() = true
            override fun isAdTrackingDisabled() = false
            override fun asBinder() = this
        }
        val proxy = AdIdServiceProxy(stub)
        assertEquals("ad-id", proxy.id)
        assertTrue(proxy.isLimitAdTrackingEnabled)
        assertFalse(proxy.isAdTrackingDisabled)
    }

    @Test
    fun errorDialogShowsItsTitleAndButtons() {
        val screen = Robolectric.buildActivity(YogaVipResultActivity::class.java).setup().get()
        // With these arguments the title is Error and a neutral Dismiss shows with no positive
        // button; the later call gives Info, a negative Dismiss and a positive Learn More.
        ErrorDialogTask(screen, "failed", true, true).run()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Error", shadowOf(dialog).title)
        assertEquals("failed", shadowOf(dialog).message)
        assertEquals("Dismiss", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text)
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown)
        ErrorDialogTask(screen, "note", false, false).run()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Info", shadowOf(dialog).title)
        assertEquals("Dismiss", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        // Clicking Learn More closes the dialog once the looper has run 20 ms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply { assertEquals("Learn More", text) }.performClick()
        idle(20)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cookieManagerOnlyWithAWebView() {
        val context = RuntimeEnvironment.getApplication()
        // With no WebView package the provider returns null instead of a cookie manager.
        ShadowWebView.setCurrentWebViewPackage(null)
        assertNull(CookieManagerProvider().getCookieManager(context))
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        assertNotNull(CookieManagerProvider().getCookieManager(context))
    }
}
