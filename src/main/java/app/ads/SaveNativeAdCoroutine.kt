package app.ads

import app.db.CacheEntry
import app.http.OkHttpUtil
import app.util.yogaAdJson
import app.util.yogaGoAd
import com.google.android.gms.ads.AdValue
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.evvavo.proxy.vpn.safe.database.YogaDataBase
import kotlinx.coroutines.delay

// Caches the native ad revenue event, then uploads all cached events after a short delay.
suspend fun saveNativeAdCoroutine(
    loader: AdLoader,
    ip: String?,
    adValue: AdValue,
    yogaAdDetail: YogaAdDetail
) {
    // A null ip is sent as an empty string.
    val json = yogaAdJson(
        loader.lastUrl,
        ip ?: "",
        loader.currentId,
        adValue,
        yogaAdDetail.name,
        "nativeAd"
    )
    val record: String = yogaGoAd(json).toString()
    YogaDataBase.Companion.cacheDao.insert(
        CacheEntry(
            System.currentTimeMillis(),
            record,
            0L,
            0,
        )
    )
    delay(500L)
    // A null result from getAll counts as empty, so no upload happens.
    val yogaCache = YogaDataBase.Companion.cacheDao.getAll() ?: emptyList()
    if (yogaCache.isNotEmpty()) {
        YogaDataBase.Companion.cacheDao.delete(yogaCache)
        // Uploads every cached row, not only the new one; throws if YogaApp.instance is null.
        OkHttpUtil.getInstance(YogaApp.instance!!).YogaCacheNet(yogaCache)
    }
}
