/*
 * Runs the home screen. initView binds the shadowsocks service chosen by ServiceSettings, shows
 * the current route, wires the click listeners and renders the main native ad. The initial service
 * state and later service events both pass into onConnStateChange, which stores the state in
 * VpnState. On Connected it also preloads ads and starts a repeating report job. onResume and
 * onPause switch the buttons, foreground flags, guide overlay, notice dialog and ad loading on and
 * off, and onDestroy cancels the report job and unbinds the service. Helper listeners receive this
 * activity and read or write its public fields, such as needReconnect.
 */
package com.evvavo.proxy.vpn.safe.activity

import app.ads.AdShowManager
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
import com.github.shadowsocks.database.Profile
import com.evvavo.proxy.vpn.safe.R
import com.evvavo.proxy.vpn.safe.base.YogaApp
import com.evvavo.proxy.vpn.safe.bean.StartType
import settings.AdConfigHolder
import state.PrefsHolder
import state.VpnState
import config.ConnectionReporter
import contract.StartServiceContract
import core.ServiceBinder
import core.ServiceConnector
import core.TrafficStats
import databinding.ActivityMainBinding
import dialog.NoticeDialog
import guide.GuideClickListener
import guide.HighlightGuide
import app.ui.MainActivityDetailListener
import app.ui.ConnectCountdownTimer
import app.ui.MainActivityStateHandler
import app.ui.ScanAnimationTask
import app.ui.MainActivityCloseListener
import app.ui.MainActivityLineListener
import app.ui.VpnPermissionCallback
import app.ui.MainActivityNextListener
import app.ui.MainActivityConnectListener
import java.io.IOException
import java.sql.SQLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.Logger
import core.ServerMapper
import server.ServerRepository
import service.VpnStatus
import settings.ServiceSettings
import app.ui.ViewRunnable

/**
 * Home screen. It binds the shadowsocks service as its ServiceConnector.Callback and mirrors
 * service state into VpnState.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), ServiceConnector.Callback {
    companion object {
        /**
         * Set in initView to a listener bound to the most recent MainActivity.
         */
        @JvmField
        var routeChangeListener: RouteChangeListener? = null
    }

    /**
     * Created in onResume when YogaApp asks for the notice and features are on, reused across
     * resumes, and dismissed and dropped in onPause.
     */
    var noticeDialog: NoticeDialog? = null
    /**
     * True only between onResume and onPause; the delayed notification-action check in onResume
     * reads it after its one-second wait.
     */
    @JvmField
    var isForeground = false
    /**
     * Registered while the activity is being constructed, which registerForActivityResult requires
     * before the activity starts; results go to VpnPermissionCallback with this activity.
     */
    @JvmField
    val serviceLauncher = registerForActivityResult(StartServiceContract(), VpnPermissionCallback(this))
    /**
     * Created in initView with this activity as its callback, and disconnected in onDestroy.
     */
    var connection: ServiceConnector? = null
    /**
     * Kept so that a later Connected event or onDestroy can cancel the running report loop.
     */
    private var reportJob: Job? = null


    /**
     * Written by RouteChangeListener: true when the VPN was connected at the moment the route
     * changed.
     */
    @JvmField
    var needReconnect = false
    @JvmField
    var resumeFlag = true
    /**
     * Cancelled and set back to null in onPause.
     */
    @JvmField
    var countDownTimer: ConnectCountdownTimer? = null
    /**
     * Non-null once onResume has built the guide, so each activity instance builds it at most
     * once.
     */
    @JvmField
    var guideView: HighlightGuide? = null


    /**
     * onResume resumes it; onPause cancels it, strips all its listeners and drops it.
     */
    @JvmField
    var animator: ObjectAnimator? = null
    @JvmField
    var translateAnimation: TranslateAnimation? = null

    /**
     * Sets up the screen in steps: post the ivDai runnable, render the native ad with no ad
     * object, bind the background service, show the current route, attach click listeners, then
     * watch the ad cache for ads that arrive later.
     */
    override fun initView() {
        val ivDai = binding!!.ivDai
        // post queues ViewRunnable to run later on the UI thread rather than inside initView.
        ivDai.post(ViewRunnable(ivDai))

        // This first render passes no ad; the adCache observer below renders again when an ad
        // arrives.
        AdShowManager.renderBigNativeAd(
            this,
            null,
            AdConfigHolder.config.yogaMainNative,
            AdShowManager.bigNativeRequest,
            false,
            binding!!.mainNative
        )
        val serviceConnector = ServiceConnector()
        this.connection = serviceConnector
        try {
            // If the connector has no service yet, the safe call skips the request; a
            // RemoteException from the binder is ignored.
            serviceConnector.service?.listenForBandwidth(serviceConnector.serviceCallback, 500L)
        } catch (e: RemoteException) {
        }
        serviceConnector.bandwidthTimeout = 500L
        val conn = this.connection!!
        // connectionActive stops a second bind; check throws IllegalStateException if a callback
        // is already attached.
        if (!conn.connectionActive) {
            conn.connectionActive = true
            check(conn.callback == null)
            conn.callback = this
            // The mode string selects the service class; any value other than proxy, vpn or
            // transproxy throws UnknownError.
            val serviceClass = when (ServiceSettings.serviceMode) {
                "proxy" -> ProxyService::class.java
                "vpn" -> VpnService::class.java
                "transproxy" -> TransproxyService::class.java
                else -> throw UnknownError()
            }
            val intent = Intent(this, serviceClass).setAction("com.github.shadowsocks.SERVICE")
            // BIND_AUTO_CREATE creates the service if needed; the connector receives the binder
            // and reports back through this activity's callbacks.
            bindService(intent, conn, Context.BIND_AUTO_CREATE)
        }

        // Fast route switches to a random profile from ServerRepository. A null or empty list
        // leaves the current profile in place.
        if (PrefsHolder.fastRoute) {

            val provider = ServerRepository
            val candidates = provider.getServers()
            if (!candidates.isNullOrEmpty()) {
                val list = provider.getServers()
                if (list != null) {
                    val all = provider.getServers()!!
                    // The index is drawn from 0 until size, e.g. 3 servers give 0, 1 or 2; a null
                    // entry switches nothing.
                    val profile = list[(0 until all.size).random()]
                    if (profile != null) {
                        ServerMapper.switchProfile(profile.id)
                    }
                }
            }

            // Fast Route is shown whether or not a profile was switched.
            binding!!.ivHomeServerIcon.setImageResource(R.mipmap.yoga_default_route)
            binding!!.tvHomeServerName.setText("Fast Route")


        } else {
            // A database that cannot be opened is rethrown as IOException; an SQLException is
            // logged and leaves the list null.
            var nodeList: List<Profile>? = null
            try {
                nodeList = PrivateDatabase.instance.profileDao().list()
            } catch (e: SQLiteCantOpenDatabaseException) {
                throw IOException(e)
            } catch (e: SQLException) {
                Logger.warn(e)
            }
            // A null or empty list skips the rest of this branch, so the route icon and name stay
            // as they were.
            if (!nodeList.isNullOrEmpty()) {
                // The list is read a second time, with the same error handling.
                nodeList = try {
                    PrivateDatabase.instance.profileDao().list()
                } catch (e: SQLiteCantOpenDatabaseException) {
                    throw IOException(e)
                } catch (e: SQLException) {
                    Logger.warn(e)
                    null
                }
                if (nodeList != null) {
                    for (profile in nodeList) {
                        // Every profile whose name matches routeName is switched to in order, so with
                        // duplicates the last match is applied last.
                        if (PrefsHolder.routeName == profile.name) {
                            ServerMapper.switchProfile(profile.id)
                        }
                    }
                }
                // Icon and label come from the saved routeName even when no profile matched it.
                binding!!.ivHomeServerIcon.setImageResource(
                    VpnState.countryIcon(
                        PrefsHolder.routeName
                    )
                )
                binding!!.tvHomeServerName.setText(
                    PrefsHolder.routeName
                )
            }
        }

        binding!!.tvHomeCenterBtn.setOnClickListener(MainActivityDetailListener(this))
        binding!!.ivHomeSet.setOnClickListener(MainActivityNextListener(this))
        // ivHomeVipServer and ivDai get the same IndexedClickListener setup, both with index 1.
        binding!!.ivHomeVipServer.setOnClickListener(IndexedClickListener(this, 1))
        binding!!.clCenterServer.setOnClickListener(MainActivityLineListener(this))
        binding!!.ivHomeTitle.setOnClickListener(MainActivityConnectListener(this))
        binding!!.ivDai.setOnClickListener(IndexedClickListener(this, 1))
        // Reassigned on each initView, so it refers to the instance that ran initView last.
        routeChangeListener = RouteChangeListener(this)
        // Each non-null ad from the cache is rendered only while the activity is at least resumed;
        // launchWhenResumed suspends the block while paused.
        AdShowManager.bigNativeRequest.adCache.observe(this) { nativeAd ->
            if (nativeAd != null) {
                lifecycleScope.launchWhenResumed {
                    AdShowManager.renderBigNativeAd(
                        this@MainActivity,
                        nativeAd,
                        AdConfigHolder.config.yogaMainNative,
                        AdShowManager.bigNativeRequest,
                        false,
                        binding!!.mainNative
                    )
                }
            }
        }
        // With features off the VIP entries and ivDai are hidden and the title is not clickable;
        // setButtonsClickable keeps the title off later too.
        if (!PrefsHolder.featuresEnabled) {
            binding!!.ivHomeVipServer.visibility = View.GONE
            binding!!.ivHomeVipTop.visibility = View.GONE
            binding!!.ivDai.visibility = View.GONE
            binding!!.ivHomeTitle.setClickable(false)
        }
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }


    /**
     * Enables or disables the home controls together. The title also needs featuresEnabled, and
     * the settings icon changes one second later, so after onPause passes false the settings icon
     * stays clickable for that second.
     */
    fun setButtonsClickable(clickable: Boolean) {
        binding!!.ivHomeTitle.setClickable(clickable && PrefsHolder.featuresEnabled)
        binding!!.clCenterServer.setClickable(clickable)
        binding!!.tvHomeCenterBtn.setClickable(clickable)
        binding!!.ivHomeVipServer.setClickable(clickable)
        binding!!.ivDai.setClickable(clickable)
        // Runs on lifecycleScope, so the delayed change is dropped if the activity is destroyed
        // first.
        lifecycleScope.launch {
            delay(1000)
            binding!!.ivHomeSet.setClickable(clickable)
        }
    }


    /**
     * Called by onServiceConnected and stateChanged. Any state other than Connected or Stopped
     * leaves VpnState.status unchanged.
     */
    fun onConnStateChange(state: VpnStatus) {
        // Connected preloads ads and starts the periodic report, Stopped only records the state
        when (state) {
            VpnStatus.Connected -> {
                VpnState.status = state

                // Runs on lifecycleScope, so the staged ad preloads stop if the activity is
                // destroyed.
                lifecycleScope.launch {
                    HomeConnChangeCoroutine().run()
                }

                // This report loop runs on its own scope, not the activity lifecycle. The first
                // report is after 120 s, then every reportInterval seconds, e.g. 30 gives 30 000
                // ms. Each Connected event replaces the running loop, and onDestroy cancels it.
                reportJob?.cancel()
                reportJob = CoroutineScope(Dispatchers.Main + Job()).launch {
                    delay(120000)
                    while (isActive) {
                        ConnectionReporter.report(this@MainActivity)
                        // reportInterval is read again on each pass, so a changed setting takes
                        // effect after the current wait.
                        delay(PrefsHolder.reportInterval.toLong() * 1000)
                    }
                }
            }
            VpnStatus.Stopped -> VpnState.status = state
            else -> {}
        }
    }

    /**
     * Marks the next start as cold and the main activity as gone. It cancels the report job, whose
     * scope is not tied to the lifecycle, and unbinds the service connection.
     */
    override fun onDestroy() {
        super.onDestroy()
        VpnState.startType = StartType.ColdStart
        YogaApp.mainActivityAlive = false
        reportJob?.cancel()
        connection?.disconnect(this)

    }
    /**
     * Undoes foreground state: buttons off, loading view hidden, background flag set, and the
     * animator, countdown and dialog released.
     */
    override fun onPause() {
        super.onPause()
        setButtonsClickable(false)
        binding!!.clHomeLoad.visibility = View.GONE
        this.isForeground = false
        // ConnectDelayCoroutine clears this flag again; onResume checks it before replaying a
        // notification action.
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
            // The fragment result under key d is cleared only if the dialog still reports visible
            // right after dismiss.
            if (dialog.isVisible) {
                dialog.parentFragmentManager.clearFragmentResult("d")
            }
            this.noticeDialog = null
        }
        // VpnService.prepare returns null when VPN permission is already granted, so the ad is
        // rendered again only in that case.
        if (android.net.VpnService.prepare(this) == null) {
            AdShowManager.renderBigNativeAd(
                this,
                null,
                AdConfigHolder.config.yogaMainNative,
                AdShowManager.bigNativeRequest,
                false,
                binding!!.mainNative
            )
        }
    }

    /**
     * Marks a hot start and re-enables the buttons. It then handles, in order: the first-run
     * guide, the notice dialog, a pending notification action, a pending VIP open, ad preloads,
     * and a delayed check for Stopping.
     */
    override fun onResume() {
        super.onResume()
        VpnState.startType = StartType.HotStart
        setButtonsClickable(true)
        this.isForeground = true
        resumeFlag = true
        if (PrefsHolder.showGuide && PrefsHolder.featuresEnabled && guideView == null) {
            val imageView = ImageView(this)
            imageView.setImageResource(R.mipmap.yoga_guide_v)
            // The image's ScanAnimationTask is posted to run after this call, on the UI thread.
            imageView.post(ScanAnimationTask(this, imageView))
            // The builder keeps one shared static instance; each setter below configures that
            // object before it is read back into guide.
            HighlightGuide.Builder.instance = HighlightGuide(this)
            val centerButton = binding!!.tvHomeCenterBtn
            HighlightGuide.Builder.instance!!.setTargetView(centerButton)
            HighlightGuide.Builder.instance!!.setCustomGuideView(imageView)
            HighlightGuide.Builder.instance!!.setDirection(HighlightGuide.Direction.CENTER)
            HighlightGuide.Builder.instance!!.setShape(HighlightGuide.Shape.RECTANGULAR)
            val color = resources.getColor(R.color.shadow)
            HighlightGuide.Builder.instance!!.setBgColor(color)
            val clickAction = MainActivityStateHandler(this)
            HighlightGuide.Builder.instance!!.setOnclickListener(clickAction)
            val built = HighlightGuide.Builder.instance!!
            // The guide's own click listener is given the guide and its dismissOnClick setting.
            built.setOnClickListener(GuideClickListener(built, built.dismissOnClick))
            val guide = HighlightGuide.Builder.instance
            guideView = guide
            // The guide is shown only once per target view
            var shown = true
            if (guide!!.targetView != null) {
                val sharedPreferences =
                    guide.hostContext.getSharedPreferences(guide.prefsName, Context.MODE_PRIVATE)
                // The key is per target view id, e.g. id 42 reads show_guide_on_view_42; a missing
                // key counts as not yet shown.
                shown = sharedPreferences.getBoolean("show_guide_on_view_" + guide.targetView!!.id, false)
            }
            if (!shown) {
                // The guide listens for layout changes on its target, and adding it to the decor
                // view, cast to FrameLayout, lays it over the whole window.
                guide.targetView?.viewTreeObserver?.addOnGlobalLayoutListener(guide)
                guide.setBackgroundResource(R.color.transparent)
                val decorView = (guide.hostContext as Activity).window.decorView as FrameLayout
                decorView.addView(guide)
                guide.firstShow = false
            }
        }

        animator?.resume()
        // The dialog object is reused until onPause drops it.
        if (YogaApp.showNoticeDialog && PrefsHolder.featuresEnabled) {
            var dialog = noticeDialog
            if (dialog == null) {
                dialog = NoticeDialog(MainActivityCloseListener(this))
                noticeDialog = dialog
            }
            dialog.showDialog(supportFragmentManager)
        }

        // After one second, a notification action is replayed only if the activity is still in the
        // foreground and had gone to the background. SVIP_DETAIL presses the VIP entry, and
        // CONN_DETAIL and DISCONN_DETAIL both press the center button.
        lifecycleScope.launch {
            delay(1000)
            val action = YogaApp.notificationAction
            if (!action.isNullOrEmpty() && isForeground && YogaApp.wentBackground) {
                when (YogaApp.notificationAction) {
                    "SVIP_DETAIL" -> binding!!.ivHomeVipServer.callOnClick()
                    "CONN_DETAIL" -> binding!!.tvHomeCenterBtn.callOnClick()
                    "DISCONN_DETAIL" -> binding!!.tvHomeCenterBtn.callOnClick()
                }
            }
        }

        // The flag is cleared before acting, so the VIP entry opens only once per request; while
        // connected the click waits one second.
        if (YogaApp.openVipOnResume) {
            YogaApp.openVipOnResume = false
            if (VpnState.status == VpnStatus.Connected) {
                lifecycleScope.launch {
                    delay(1000)
                    binding!!.ivHomeVipServer.callOnClick()
                }

            } else {
                binding!!.ivHomeVipServer.callOnClick()
            }
        }
        // Ad preloads: main native and interstitial first, then one second later the settings ad
        // and scan native.
        lifecycleScope.launch {
            AdShowManager.bigNativeRequest.loadAd(AdConfigHolder.config.yogaMainNative, true, 0)
            AdShowManager.interstitialAdHolder.tryLoad(AdConfigHolder.config.yogaInto)
            delay(1000)
            AdShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.yogaReturn)
            AdShowManager.scanNativeRequest.loadAd(AdConfigHolder.config.yogaScanNative, true, 0)
        }


        // Half a second after resume, a Stopping status presses the VIP entry.
        lifecycleScope.launch {
            delay(500)
            if (VpnState.status == VpnStatus.Stopping) {
                binding!!.ivHomeVipServer.callOnClick()
            }
        }
    }

    /**
     * Nothing happens when the service disconnects or its binder dies.
     */
    override fun onServiceDisconnected() {
    }

    override fun onBinderDied() {
    }

    /**
     * Rates are shown as readable sizes, e.g. 1536 bytes per update as about 1.5 kB; the text is
     * set inside lifecycleScope, which runs on the main thread.
     */
    override fun trafficUpdated(stats: TrafficStats) {
        lifecycleScope.launch {
            val views = binding!!
            views.tvHomeUploadTxt.text = Formatter.formatFileSize(this@MainActivity, stats.txRate)
            views.tvHomeDownTxt.text = Formatter.formatFileSize(this@MainActivity, stats.rxRate)
        }
    }

    override fun trafficPersisted() {
    }

    /**
     * The service's integer state is taken as a VpnStatus ordinal, e.g. 0 is the first constant,
     * and is then handled like any other state change.
     */
    override fun onServiceConnected(service: ServiceBinder) {
        val state = try {
            // A state ordinal outside VpnStatus falls back to Idle.
            VpnStatus.values()[service.state]
        } catch (e: Exception) {
            VpnStatus.Idle
        }
        onConnStateChange(state)
    }

    /**
     * Live updates from the service take the same path as the initial state.
     */
    override fun stateChanged(state: VpnStatus) {
        onConnStateChange(state)
    }
}
