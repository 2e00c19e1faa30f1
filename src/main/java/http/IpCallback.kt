package http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Keeps the device's public ip from the ip lookup; a failed lookup leaves it unknown. */
object IpCallback : Callback {
    @Volatile
    var ip: String? = null
        private set

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.use { if (it.isSuccessful) ip = it.body?.string()?.trim() }
    }
}
