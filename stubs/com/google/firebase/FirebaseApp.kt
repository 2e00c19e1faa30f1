package com.google.firebase

import android.content.Context

/** Stand-in for Firebase's app: it only keeps the application context for the other stand-ins. */
class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            app ?: FirebaseApp(context.applicationContext).also { app = it }

        @JvmStatic
        fun getInstance(): FirebaseApp = app!!
    }
}
