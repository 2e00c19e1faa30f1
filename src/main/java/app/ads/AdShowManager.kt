/*
 * Holds the app-wide ad slots and the code that shows ads and reports their paid events.
 * checkAdCache shows an interstitial once the screen is resumed: first the slot's own cached ad,
 * then the reserve slot's ad, and otherwise it runs the continuation at once. The two render
 * methods bind a native ad into a NativeAdView, or a placeholder image when no ad is given. The
 * callback classes turn a paid event into a database record, then flush and upload every pending
 * record together.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import settings.AdConfigHolder
import state.VpnState
import app.db.CacheEntry
import app.http.OkHttpUtil
import app.listener.NativeClickListener
import app.util.ViewFinder
import app.util.yogaAdJson
import app.util.yogaGoAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.evvavo.proxy.vpn.safe.R
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.YogaAdDetail
import com.evvavo.proxy.vpn.safe.database.YogaDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdShowManager {
    @JvmField
    var startAdHolder = InterstitialLoader()
    @JvmField
    var resultAdHolder = InterstitialLoader()
    @JvmField
    var exitAdHolder = InterstitialLoader()
    @JvmField
    var scanAdHolder = InterstitialLoader()
    @JvmField
    var homeAdHolder = InterstitialLoader()
    @JvmField
    var settingsAdHolder = InterstitialLoader()
    @JvmField
    var interstitialAdHolder = InterstitialLoader()
    @JvmField
    var reserveAdHolder = InterstitialLoader()

    /**
     * Native and banner loaders. The render methods clear a loader's adCache after binding its ad.
     */
    @JvmField
    var bigNativeRequest = AdLoader()
    @JvmField
    var smallNativeRequest = AdLoader()
    @JvmField
    var bannerRequest = AdLoader()
    @JvmField
    var scanNativeRequest = AdLoader()

    /**
     * Stores one "nativeAd" record for the given ip, waits 500 ms, then uploads every pending
     * record in one batch. A null ip is recorded as an empty string.
     */
    class BigNativeCallback(
        private val request: AdLoader,
        private val adValue: AdValue,
        private val yogaAdDetail: YogaAdDetail
    ) : (String?) -> Unit {
        override fun invoke(ip: String?) {
            // Each call creates a fresh IO scope that no lifecycle cancels, so the record is
            // written and uploaded even after the screen that showed the ad has gone.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                val json = yogaGoAd(yogaAdJson(request.lastUrl, ip ?: "", request.currentId, adValue, yogaAdDetail.name, "nativeAd")).toString()
                YogaDataBase.Companion.cacheDao.insert(CacheEntry(time = System.currentTimeMillis(), value = json, state = 0))
                // Records inserted by other callbacks during the pause are picked up by the same
                // getAll, so one upload can carry several records.
                delay(500)
                val cache = YogaDataBase.Companion.cacheDao.getAll()
                if (!cache.isNullOrEmpty()) {
                    // Rows are deleted before the upload starts, so a later callback's getAll will
                    // not send them again.
                    YogaDataBase.Companion.cacheDao.delete(cache)
                    // shared uploader, created on first use
                    val uploader = OkHttpUtil.instance ?: synchronized(OkHttpUtil::class.java) {
                        // The second null check inside the lock stops two concurrent callbacks
                        // from each building an uploader. YogaApp.instance must already be set, or
                        // the !! throws.
                        OkHttpUtil.instance ?: OkHttpUtil(YogaApp.instance!!).also { OkHttpUtil.instance = it }
                    }
                    uploader.YogaCacheNet(cache)
                }
            }
        }
    }

    /**
     * Same flow as BigNativeCallback and also tagged "nativeAd", so paid events from either ad
     * size end up in the same cache and the same upload.
     */
    class SmallNativeCallback(
        private val request: AdLoader,
        private val adValue: AdValue,
        private val yogaAdDetail: YogaAdDetail
    ) : (String?) -> Unit {
        override fun invoke(ip: String?) {
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                val json = yogaGoAd(yogaAdJson(request.lastUrl, ip ?: "", request.currentId, adValue, yogaAdDetail.name, "nativeAd")).toString()
                YogaDataBase.Companion.cacheDao.insert(CacheEntry(time = System.currentTimeMillis(), value = json, state = 0))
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
        }
    }

    /**
     * Fills layout with the given native ad or with a placeholder. isBig chooses the placeholder
     * image and whether the large image card is shown. With isBig false the same layout is used,
     * but the card is set to GONE.
     */
    fun renderBigNativeAd(
        context: Context,
        result: NativeAd?,
        yogaAdDetail: YogaAdDetail,
        request: AdLoader,
        isBig: Boolean,
        layout: NativeAdView
    ) {
        // Clearing first stops repeated renders into the same NativeAdView from stacking views.
        if (layout.childCount > 0) {
            layout.removeAllViews()
        }
        // A null ad shows a default image and leaves request.adCache untouched.
        if (result == null) {
            val nativeView = LayoutInflater.from(context).inflate(R.layout.layout_nomall_view, null)
            val imageView = nativeView.findViewById<ImageView>(R.id.iv_no_img_view)
            if (isBig) {
                imageView.setImageResource(R.mipmap.yoga_default_big)
            } else {
                imageView.setImageResource(R.mipmap.yoga_default_small)
            }
            layout.addView(nativeView)
        } else {
            ViewFinder.log(yogaAdDetail.name)
            val adView = LayoutInflater.from(context).inflate(R.layout.layout_native_view, null)
            val cardView = adView.findViewById<CardView>(R.id.card_yoga_big_img)
            val headImage = adView.findViewById<ImageView>(R.id.iv_yoga_head_img)
            val headTitle = adView.findViewById<TextView>(R.id.tv_yoga_native_img_name)
            val headContext = adView.findViewById<TextView>(R.id.tv_yoga_native_img_txt)
            val img = adView.findViewById<ImageView>(R.id.iv_yoga_big_img)
            val callAction = adView.findViewById<TextView>(R.id.tv_yoga_img_install)
            if (isBig) {
                cardView.visibility = View.VISIBLE
            } else {
                cardView.visibility = View.GONE
            }
            // The icon and the first image are set only when a drawable exists; otherwise the
            // layout's defaults stay. Only images[0] is used, even when there are several images.
            if (result.icon != null) {
                if (result.icon?.drawable != null) {
                    headImage.setImageDrawable(result.icon!!.drawable)
                }
            }
            if (!result.images.isNullOrEmpty()) {
                if (result.images!![0].drawable != null) {
                    img.setImageDrawable(result.images!![0].drawable)
                }
            }
            headTitle.text = result.headline ?: ""
            headContext.text = result.body ?: ""

            // The call-to-action view is registered before setNativeAd, the order the native ad
            // SDK expects, so clicks on the button count for the ad.
            layout.callToActionView = callAction
            layout.setNativeAd(result)
            result.setOnPaidEventListener(NativeClickListener(request, yogaAdDetail))

            layout.addView(adView)
            // Once the ad is bound, the loader's cache slot is cleared.
            request.adCache.value = null
        }
    }

    /**
     * Small-layout twin of renderBigNativeAd. It always uses the small placeholder, has no large
     * image, and sends paid events to SmallNativeClickListener.
     */
    fun renderSmallNativeAd(
        context: Context,
        result: NativeAd?,
        yogaAdDetail: YogaAdDetail,
        request: AdLoader,
        layout: NativeAdView
    ) {
        if (layout.childCount > 0) {
            layout.removeAllViews()
        }
        if (result == null) {
            val nativeView = LayoutInflater.from(context).inflate(R.layout.layout_nomall_view, null)
            val imageView = nativeView.findViewById<ImageView>(R.id.iv_no_img_view)

            imageView.setImageResource(R.mipmap.yoga_default_small)

            layout.addView(nativeView)
        } else {
            ViewFinder.log(yogaAdDetail.name)
            val adView = LayoutInflater.from(context).inflate(R.layout.layout_native_small_view, null)
            val headImage = adView.findViewById<ImageView>(R.id.iv_yoga_small_head_img)
            val headTitle = adView.findViewById<TextView>(R.id.tv_yoga_native_small_img_name)
            val headContext = adView.findViewById<TextView>(R.id.tv_yoga_native_small_img_txt)
            val callAction = adView.findViewById<TextView>(R.id.tv_yoga_small_img_install)
            if (result.icon != null) {
                if (result.icon?.drawable != null) {
                    headImage.setImageDrawable(result.icon!!.drawable)
                }
            }

            headTitle.text = result.headline ?: ""
            headContext.text = result.body ?: ""

            layout.callToActionView = callAction
            layout.setNativeAd(result)
            result.setOnPaidEventListener(SmallNativeClickListener(request, yogaAdDetail))

            layout.addView(adView)
            request.adCache.value = null
        }
    }

    /**
     * The full-screen callback is attached before show, so no callback from this showing is
     * missed. context must be an Activity, or the cast throws ClassCastException.
     */
    @JvmStatic
    fun showLoadedAd(
        context: Context,
        interstitialAd: InterstitialAd,
        request: InterstitialLoader,
        yogaAdDetail: YogaAdDetail,
        call: () -> Unit
    ) {
        interstitialAd.setFullScreenContentCallback(InterstitialListener(yogaAdDetail, request, interstitialAd, call))
        interstitialAd.show(context as Activity)
    }

    /**
     * Shows an interstitial for request, or runs call directly. For example, if request has no ad,
     * reserveAdHolder has one, and yogaAdDetail.ids is empty, then call runs at once and the
     * reserve ad stays cached.
     */
    fun checkAdCache(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        request: InterstitialLoader,
        yogaAdDetail: YogaAdDetail,
        call: () -> Unit
    ) {
        // launchWhenResumed suspends the block while the owner is below RESUMED, so no ad appears
        // while the screen is in the background.
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            request.cachedAd?.let {
                showLoadedAd(context, it, request, yogaAdDetail, call)
            } ?: run {
                // The fallback is gated on the requested slot's ids and on VpnState.isAdAllowed.
                // The reserve ad itself is shown and reported with the reserve slot's own config.
                if (reserveAdHolder.cachedAd != null) {
                    if (!yogaAdDetail.ids.isNullOrEmpty() && VpnState.isAdAllowed(yogaAdDetail)) {
                        showLoadedAd(
                            context,
                            reserveAdHolder.cachedAd!!,
                            reserveAdHolder,
                            AdConfigHolder.config.yogaReserve,
                            call
                        )
                    } else {
                        call.invoke()
                    }
                } else {
                    call.invoke()
                }
            }
        }
    }

}
