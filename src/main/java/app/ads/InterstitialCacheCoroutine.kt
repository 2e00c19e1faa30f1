package app.ads

import app.db.CacheEntry
import app.http.OkHttpUtil
import app.util.yogaAdJson
import app.util.yogaGoAd
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.google.android.gms.ads.AdValue
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.evvavo.proxy.vpn.safe.database.YogaDataBase
import kotlinx.coroutines.delay

/**
 * Interstitial counterpart of the native callbacks. It stores an "InterstitialAd" record, waits
 * 500 ms, then deletes and uploads all pending records. A null request becomes an empty id.
 */
suspend fun cacheInterstitialAd(
    ref: InterstitialLoader,
    request: String?,
    value: AdValue,
    yogaAdDetail: YogaAdDetail
) {
    val id = yogaGoAd(yogaAdJson(ref.lastUrl, request ?: "", ref.currentId, value, yogaAdDetail.name, "InterstitialAd")).toString()
    YogaDataBase.Companion.cacheDao.insert(CacheEntry(time = System.currentTimeMillis(), value = id, state = 0))
    delay(500)
    val cache = YogaDataBase.Companion.cacheDao.getAll()
    if (!cache.isNullOrEmpty()) {
        YogaDataBase.Companion.cacheDao.delete(cache)
        // shared uploader, created on first use
        val uploader = OkHttpUtil.instance ?: synchronized(OkHttpUtil::class.java) {
            OkHttpUtil.instance ?: OkHttpUtil(YogaApp.instance!!).also { OkHttpUtil.instance = it }
        }
        uploader.YogaCacheNet(cache)
    }
}
