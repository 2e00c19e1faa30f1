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
 * 500 ms, then deletes and uploads all pending records. A null ip is sent as an empty string.
 */
suspend fun cacheInterstitialAd(
    loader: InterstitialLoader,
    ip: String?,
    value: AdValue,
    yogaAdDetail: YogaAdDetail
) {
    val record = yogaGoAd(yogaAdJson(loader.lastUrl, ip ?: "", loader.currentId, value, yogaAdDetail.name, "InterstitialAd")).toString()
    YogaDataBase.Companion.cacheDao.insert(CacheEntry(time = System.currentTimeMillis(), value = record, state = 0))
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
