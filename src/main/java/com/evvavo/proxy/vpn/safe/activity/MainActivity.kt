package com.evvavo.proxy.vpn.safe.activity

import ad.AdManager
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.RemoteException
import android.text.format.Formatter
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import clicks.IndexedClickListener
import com.github.shadowsocks.bg.ProxyService
import com.github.shadowsocks.bg.TransproxyService
import com.github.shadowsocks.bg.VpnService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.e_2
import com.evvavo.proxy.vpn.safe.R
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.StartType
import config.AdConfigStore
import config.AppSettings
import config.AppState
import config.ConnectionReporter
import contract.StartServiceContract
import core.ServiceBinder
import core.ServiceConnector
import core.TrafficStats
import databinding.ActivityMainBinding
import dialog.NoticeDialog
import guide.GuideClickListener
import guide.HighlightGuide
import home.CenterButtonClickListener
import home.ConnectCountDownTimer
import home.DaiClickListener
import home.GuideClickAction
import home.GuideImageRunnable
import home.NoticeDialogAction
import home.ServerClickListener
import home.ServiceResultCallback
import home.SetButtonClickListener
import home.TitleClickListener
import java.io.IOException
import java.sql.SQLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.Logger
import profile.ProfileSwitcher
import route.FastRouteProvider
import service.ServiceState
import settings.ServiceSettings
import tasks.IndexedRunnable

/**
 * Home screen. It binds the shadowsocks service as its ServiceConnector.Callback and mirrors
 * service state into AppState.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), ServiceConnector.Callback {
    companion object {
        /**
         * Set in initHomeView to a listener bound to the most recent MainActivity.
         */
        var routeChangeListener: RouteChangeListener? = null
    }

    var noticeDialog: NoticeDialog? = null
    var isForeground = false
    val serviceLauncher = registerForActivityResult(StartServiceContract(), ServiceResultCallback(this))
    var connection: ServiceConnector? = null


    /**
     * Set by RouteChangeListener when the route changes while the state is Connected.
     */
    var needReconnect = false
    var resumeFlag = true
    var countDownTimer: ConnectCountDownTimer? = null
    var guideView: HighlightGuide? = null


    var animator: ObjectAnimator? = null
    var translateAnimation: TranslateAnimation? = null

    override fun initHomeView() {
        val ivDai = bind!!.ivDai
        ivDai.post(IndexedRunnable(ivDai, 3))

        AdManager.showNative(
            this,
            null,
            AdConfigStore.adConfig.yogaMainNative,
            AdManager.mainNative,
            false,
            bind!!.mainNative
        )
        val serviceConnector = ServiceConnector()
        this.connection = serviceConnector
        // A RemoteException from the bandwidth listener call is ignored, so setup continues.
        try {
            serviceConnector.service?.listenForBandwidth(serviceConnector.serviceCallback, 500L)
        } catch (e: RemoteException) {
        }
        serviceConnector.bandwidthTimeout = 500L
        val conn = this.connection!!
        // connectionActive stops the service being bound twice. The check throws
        // IllegalStateException if a callback is already attached.
        if (!conn.connectionActive) {
            conn.connectionActive = true
            check(conn.callback == null)
            conn.callback = this
            // Any serviceMode other than proxy, vpn or transproxy throws UnknownError before
            // binding.
            val serviceClass = when (ServiceSettings.serviceMode) {
                "proxy" -> ProxyService::class.java
                "vpn" -> VpnService::class.java
                "transproxy" -> TransproxyService::class.java
                else -> throw UnknownError()
            }
            val intent = Intent(this, serviceClass).setAction("com.github.shadowsocks.SERVICE")
            bindService(intent, conn, Context.BIND_AUTO_CREATE)
        }

        // Fast route switches to a random profile from FastRouteProvider. A null or empty list
        // leaves the current profile in place.
        if (AppSettings.fastRoute) {

            val provider = FastRouteProvider
            val candidates = provider.profiles()
            if (!candidates.isNullOrEmpty()) {
                val list = provider.profiles()
                if (list != null) {
                    val all = provider.profiles()!!
                    // The index is drawn from 0 until size, e.g. 3 profiles give 0, 1 or 2.
                    val profile = list[(0 until all.size).random()]
                    if (profile != null) {
                        ProfileSwitcher.switchTo(profile.u_3)
                    }
                }
            }

            bind!!.ivHomeServerIcon.setImageResource(R.mipmap.yoga_default_route)
            bind!!.tvHomeServerName.setText("Fast Route")


        } else {
            var nodeList: List<e_2>? = null
            // A database that cannot be opened is rethrown as IOException. Other SQL errors are
            // logged and leave nodeList null, so the header is not updated.
            try {
                nodeList = PrivateDatabase.m.a().c()
            } catch (e: SQLiteCantOpenDatabaseException) {
                throw IOException(e)
            } catch (e: SQLException) {
                Logger.warn(e)
            }
            if (!nodeList.isNullOrEmpty()) {
                nodeList = try {
                    PrivateDatabase.m.a().c()
                } catch (e: SQLiteCantOpenDatabaseException) {
                    throw IOException(e)
                } catch (e: SQLException) {
                    Logger.warn(e)
                    null
                }
                if (nodeList != null) {
                    for (profile in nodeList) {
                        // Every profile whose v matches routeName is switched to in order, so with
                        // duplicates the last match is applied last.
                        if (AppSettings.routeName == profile.v) {
                            ProfileSwitcher.switchTo(profile.u_3)
                        }
                    }
                }
                bind!!.ivHomeServerIcon.setImageResource(
                    AppState.countryIcon(
                        AppSettings.routeName
                    )
                )
                bind!!.tvHomeServerName.setText(
                    AppSettings.routeName
                )
            }
        }

        bind!!.tvHomeCenterBtn.setOnClickListener(CenterButtonClickListener(this))
        bind!!.ivHomeSet.setOnClickListener(SetButtonClickListener(this))
        bind!!.ivHomeVipServer.setOnClickListener(IndexedClickListener(this, 1))
        bind!!.clCenterServer.setOnClickListener(ServerClickListener(this))
        bind!!.ivHomeTitle.setOnClickListener(TitleClickListener(this))
        bind!!.ivDai.setOnClickListener(DaiClickListener(this))
        routeChangeListener = RouteChangeListener(this)
        // Each newly loaded native ad is shown again, but only once the activity is resumed.
        AdManager.mainNative.loadedAd.observe(this) { nativeAd ->
            if (nativeAd != null) {
                lifecycleScope.launchWhenResumed {
                    AdManager.showNative(
                        this@MainActivity,
                        nativeAd,
                        AdConfigStore.adConfig.yogaMainNative,
                        AdManager.mainNative,
                        false,
                        bind!!.mainNative
                    )
                }
            }
        }
        // With features off, the VIP and dai entries are hidden and the title cannot be clicked.
        if (!AppSettings.featuresEnabled) {
            bind!!.ivHomeVipServer.visibility = View.GONE
            bind!!.ivHomeVipTop.visibility = View.GONE
            bind!!.ivDai.visibility = View.GONE
            bind!!.ivHomeTitle.setClickable(false)
        }
    }

    override fun createBinding(): ActivityMainBinding {
        val binding = ActivityMainBinding.inflate(layoutInflater)
        return binding
    }


    /**
     * All buttons except settings change at once. Settings follows 1 s later.
     */
    fun setButtonsClickable(clickable: Boolean) {
        bind!!.ivHomeTitle.setClickable(clickable)
        bind!!.clCenterServer.setClickable(clickable)
        bind!!.tvHomeCenterBtn.setClickable(clickable)
        bind!!.ivHomeVipServer.setClickable(clickable)
        bind!!.ivDai.setClickable(clickable)
        lifecycleScope.launch {
            delay(1000)
            bind!!.ivHomeSet.setClickable(clickable)
        }
    }


    fun onConnStateChange(state: ServiceState) {
        // Dispatch by enum position: 2 preloads ads and starts the periodic report, 4 only records the state
        when (state.ordinal) {
            2 -> {
                AppState.connState = state

                lifecycleScope.launch {
                    HomeConnChangeCoroutine().run()
                }

                // This report loop runs on its own scope, not the activity lifecycle. The first
                // report is after 120 s, then every reportInterval seconds, e.g. 30 gives 30 000
                // ms. Each state-2 event starts another loop.
                CoroutineScope(Dispatchers.Main + Job()).launch {
                    delay(120000)
                    while (isActive) {
                        ConnectionReporter.report(this@MainActivity)
                        delay(AppSettings.reportInterval.toLong() * 1000)
                    }
                }
            }
            4 -> AppState.connState = state
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the next launch as a cold start and the activity as gone.
        AppState.startType = StartType.ColdStart
        YogaApp.mainActivityAlive = false

    }
    override fun onPause() {
        super.onPause()
        // While paused, buttons are disabled and the animator, countdown and notice dialog are
        // dropped.
        setButtonsClickable(false)
        bind!!.clHomeLoad.visibility = View.GONE
        this.isForeground = false
        YogaApp.wentBackground = true
        if (this.animator != null) {
            this.animator?.cancel()
            this.animator?.removeAllListeners()
            this.animator?.removeAllUpdateListeners()
            animator = null
        }
        val countDownTimer = this.countDownTimer
        if (countDownTimer != null) {
            countDownTimer.cancel()
            this.countDownTimer = null
        }
        val dialog = this.noticeDialog
        if (dialog != null) {
            dialog.dismiss()
            val fragment = this.noticeDialog!!
            // The "d" fragment result is cleared only while the dialog fragment is still visible.
            if (fragment.isVisible) {
                val manager = this.noticeDialog!!.parentFragmentManager

                manager.clearFragmentResult("d")
            }
            this.noticeDialog = null
        }
        // VpnService.prepare returns null when VPN permission is already granted. The native ad is
        // reshown only in that case.
        if (android.net.VpnService.prepare(this) == null) {
            AdManager.showNative(
                this,
                null,
                AdConfigStore.adConfig.yogaMainNative,
                AdManager.mainNative,
                false,
                bind!!.mainNative
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen counts as a hot start.
        AppState.startType = StartType.HotStart
        setButtonsClickable(true)
        this.isForeground = true
        resumeFlag = true
        // The guide is built at most once per activity, only when showGuide and featuresEnabled
        // are both set.
        if (AppSettings.showGuide && AppSettings.featuresEnabled && guideView == null) {
            val imageView = ImageView(this)
            imageView.setImageResource(R.mipmap.yoga_guide_v)
            imageView.post(GuideImageRunnable(this, imageView))
            HighlightGuide.Builder.instance = HighlightGuide(this)
            val centerButton = bind!!.tvHomeCenterBtn
            HighlightGuide.Builder.instance!!.setTargetView(centerButton)
            HighlightGuide.Builder.instance!!.setCustomGuideView(imageView)
            HighlightGuide.Builder.instance!!.setDirection(HighlightGuide.Direction.CENTER)
            HighlightGuide.Builder.instance!!.setShape(HighlightGuide.Shape.RECTANGULAR)
            val color = resources.getColor(R.color.shadow)
            HighlightGuide.Builder.instance!!.setBgColor(color)
            val clickAction = GuideClickAction(this)
            HighlightGuide.Builder.instance!!.setOnclickListener(clickAction)
            val built = HighlightGuide.Builder.instance!!
            built.setOnClickListener(GuideClickListener(built, built.dismissOnClick))
            val guide = HighlightGuide.Builder.instance
            guideView = guide
            // The guide is shown only once per target view
            var shown = true
            if (guide!!.targetView != null) {
                // The flag key is "show_guide_on_view_" plus the target view id. shown starts
                // true, so a guide without a target is never added.
                val sharedPreferences =
                    guide.hostContext.getSharedPreferences(guide.prefsName, Context.MODE_PRIVATE)
                shown = sharedPreferences.getBoolean("show_guide_on_view_" + guide.targetView!!.id, false)
            }
            if (!shown) {
                guide.targetView?.viewTreeObserver?.addOnGlobalLayoutListener(guide)
                guide.setBackgroundResource(R.color.transparent)
                // This assumes the host context is an Activity whose decor view is a FrameLayout.
                // The guide is drawn over the whole window.
                val decorView = (guide.hostContext as Activity).window.decorView as FrameLayout
                decorView.addView(guide)
                guide.firstShow = false
            }
        }

        animator?.resume()
        if (YogaApp.showNoticeDialog && AppSettings.featuresEnabled) {
            var dialog = noticeDialog
            if (dialog == null) {
                dialog = NoticeDialog(NoticeDialogAction(this))
                noticeDialog = dialog
            }
            dialog.showDialog(supportFragmentManager)
        }

        // A pending notification action is replayed 1 s after resume, and only if the screen is
        // still foreground and the app went to background. CONN and DISCONN both press the center
        // button.
        lifecycleScope.launch {
            delay(1000)
            val action = YogaApp.notificationAction
            if (!action.isNullOrEmpty() && isForeground && YogaApp.wentBackground) {
                when (YogaApp.notificationAction) {
                    "SVIP_DETAIL" -> bind!!.ivHomeVipServer.callOnClick()
                    "CONN_DETAIL" -> bind!!.tvHomeCenterBtn.callOnClick()
                    "DISCONN_DETAIL" -> bind!!.tvHomeCenterBtn.callOnClick()
                }
            }
        }

        // The flag is consumed once. When connected, the VIP click waits 1 s.
        if (YogaApp.openVipOnResume
        ) {
            YogaApp.openVipOnResume = false
            if (AppState.connState == ServiceState.Connected) {
                lifecycleScope.launch {
                    delay(1000)
                    bind!!.ivHomeVipServer.callOnClick()
                }

            } else {
                bind!!.ivHomeVipServer.callOnClick()
            }
        }
        // The return and scan ads are requested 1 s after the main native and into ads.
        lifecycleScope.launch {
            AdManager.mainNative.load(AdConfigStore.adConfig.yogaMainNative, true, 0)
            AdManager.intoAd.load(AdConfigStore.adConfig.yogaInto)
            delay(1000)
            AdManager.returnAd.load(AdConfigStore.adConfig.yogaReturn)
            AdManager.scanNative.load(AdConfigStore.adConfig.yogaScanNative, true, 0)
        }


        // If the state is still Stopping after 500 ms, the VIP screen is opened.
        lifecycleScope.launch {
            delay(500)
            if (AppState.connState == ServiceState.Stopping) {
                bind!!.ivHomeVipServer.callOnClick()
            }
        }
    }

    override fun onServiceDisconnected() {
    }

    override fun onBinderDied() {
    }

    override fun trafficUpdated(stats: TrafficStats) {
        // Rates are formatted as file sizes and written on the lifecycle scope.
        lifecycleScope.launch {
            val binding = bind!!
            binding.tvHomeUploadTxt.text = Formatter.formatFileSize(this@MainActivity, stats.txRate)
            binding.tvHomeDownTxt.text = Formatter.formatFileSize(this@MainActivity, stats.rxRate)
        }
    }

    override fun trafficPersisted() {
    }

    override fun onServiceConnected(service: ServiceBinder) {
        val state = try {
            // A state ordinal outside ServiceState falls back to Idle.
            ServiceState.values()[service.state]
        } catch (e: Exception) {
            ServiceState.Idle
        }
        onConnStateChange(state)
    }

    override fun stateChanged(state: ServiceState) {
        onConnStateChange(state)
    }
}
