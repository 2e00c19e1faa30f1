package com.google.android.gms.ads

/** Stand-in for the ad SDK's revenue value of one paid event. */
class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)
