package com.google.firebase.remoteconfig

/** Stand-in for Remote Config's settings. */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L

        /**
         * This stub keeps negative seconds, unlike Firebase Remote Config, which throws
         * IllegalArgumentException for them.
         */
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
