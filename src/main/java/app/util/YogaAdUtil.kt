package app.util

import com.google.android.gms.ads.AdValue
import org.json.JSONObject
import params.YogaParma

/** One paid ad event: where the ad came from, the device's ip, and what it earned. */
fun yogaAdJson(network: String, ip: String, unitId: String, adValue: AdValue, placement: String, format: String): JSONObject =
    JSONObject()
        .put("network", network)
        .put("ip", ip)
        .put("unit_id", unitId)
        .put("value_micros", adValue.valueMicros)
        .put("currency", adValue.currencyCode)
        .put("precision", adValue.precisionType)
        .put("placement", placement)
        .put("format", format)

/** The upload record of a paid ad event. */
fun yogaGoAd(ad: JSONObject): JSONObject = YogaParma.common().put("type", "ad").put("ad", ad)
