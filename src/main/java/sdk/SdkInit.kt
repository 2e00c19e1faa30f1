package sdk

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp

/** Starts the SDKs every process of the app needs: Firebase and the ad SDK. */
object SdkInit {
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
        MobileAds.initialize(context)
    }
}
