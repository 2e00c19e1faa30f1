package log

import android.util.Log

/** The app's log. */
object Logger {
    @JvmStatic
    fun warn(e: Throwable) {
        Log.w("Yoga", e)
    }
}
