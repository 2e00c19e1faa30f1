package com.google.android.gms.ads

/** Stand-in for the ad SDK's error of a load or a show. */
class AdError(val code: Int, val message: String)
