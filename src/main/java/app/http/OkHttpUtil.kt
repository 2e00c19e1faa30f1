/*
 * Sends the app's HTTP calls through one OkHttpClient. request enqueues a GET, while
 * syncRemoteData and the uploads block on execute, so they belong off the main thread. The
 * companion keeps a single instance, made on first use.
 */
package app.http

import android.content.Context
import app.db.CacheEntry
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.YogaLineBean
import com.github.shadowsocks.database.Profile
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import server.ServerRepository
import settings.AdConfigHolder

/**
 * Talks to the ip lookup and to the app's server, whose base URL is the system property
 * "yoga.server" (http://127.0.0.1:8731 when unset). Failed uploads are dropped quietly.
 */
class OkHttpUtil(@Suppress("UNUSED_PARAMETER") context: Context) {
    private val client = OkHttpClient()

    fun request(url: String, callback: Callback) {
        client.newCall(Request.Builder().url(url).build()).enqueue(callback)
    }

    /** Fetches the server list: each server becomes a known server, each new name a route line. */
    fun syncRemoteData() {
        // Any failure of the call or of reading the body ends the sync with nothing changed.
        val body = try {
            client.newCall(Request.Builder().url("$baseUrl/servers").build()).execute().use { it.body!!.string() }
        } catch (e: Exception) {
            return
        }
        // A body that is not a JSON array, or a server missing one of the read keys, throws out of
        // here after the earlier servers were already handled.
        val servers = JSONArray(body)
        for (i in 0 until servers.length()) {
            val server = servers.getJSONObject(i)
            val name = server.getString("name")
            ServerRepository.addServer(
                Profile(name, server.getString("host"), server.getInt("port"), server.getString("password"), server.getString("method"), 0)
            )
            // The check and the add run under the list's lock. A name already present keeps its
            // first host.
            synchronized(AdConfigHolder.routeLines) {
                if (AdConfigHolder.routeLines.none { it.linename == name }) {
                    AdConfigHolder.routeLines.add(YogaLineBean().apply { linename = name; linehost = server.getString("host") })
                }
            }
        }
    }

    /** Uploads cache rows as one JSON array of their records. */
    fun YogaCacheNet(rows: List<CacheEntry>) = post("/cache", rows.joinToString(",", "[", "]") { it.value })

    fun uploadSession(json: String) = post("/session", json)

    fun uploadReport(json: String) = post("/report", json)

    private fun post(path: String, json: String) {
        try {
            // The response is closed unread, so an error status is treated like success.
            client.newCall(Request.Builder().url(baseUrl + path).post(json.toRequestBody("application/json".toMediaType())).build())
                .execute().close()
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField
        var instance: OkHttpUtil? = null

        /**
         * Read on each access, so setting the property later changes the target of the next call.
         */
        val baseUrl: String
            get() = System.getProperty("yoga.server", "http://127.0.0.1:8731")

        @JvmStatic
        fun getInstance(): OkHttpUtil = getInstance(YogaApp.instance!!)

        @JvmStatic
        fun getInstance(context: Context): OkHttpUtil = instance ?: synchronized(OkHttpUtil::class.java) {
            // Checked again inside the lock so that two racing first calls make one client. The
            // context goes unused.
            instance ?: OkHttpUtil(context).also { instance = it }
        }
    }
}
