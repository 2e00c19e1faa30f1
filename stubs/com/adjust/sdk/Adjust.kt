package com.adjust.sdk

import android.content.Context

/** Stand-in for the attribution SDK: it keeps its config, session parameters and activity state. */
object Adjust {
    var config: AdjustConfig? = null
        private set
    val sessionCallbackParameters = LinkedHashMap<String, String>()
    var resumed = false
        private set

    @JvmStatic
    fun addSessionCallbackParameter(key: String, value: String) {
        sessionCallbackParameters[key] = value
    }

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }

    @JvmStatic
    fun onResume() {
        resumed = true
    }

    @JvmStatic
    fun onPause() {
        resumed = false
    }
}

/** Stand-in for the attribution SDK's config. */
class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel = LogLevel.INFO
        private set

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

/** Stand-in for the attribution SDK's log levels. */
enum class LogLevel {
    INFO, SUPRESS
}
