package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.firebase.FirebaseApp

/**
 * Stand-in for Firebase Remote Config. There is no config server: fetchAndActivate finds nothing
 * new, so every value is answered from the defaults read from the XML resource.
 */
class FirebaseRemoteConfig private constructor() {
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set
    private val defaults = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    /** Reads the <entry><key/><value/></entry> pairs of a defaults XML resource. */
    fun setDefaultsAsync(resourceId: Int) {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.END_TAG -> tag = null
                XmlResourceParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> defaults[key!!] = parser.text
                }
            }
        }
        parser.close()
    }

    /** Answers false: no fetched values are activated. */
    fun fetchAndActivate(): Boolean = false

    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private val remoteConfig by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = remoteConfig
    }
}
