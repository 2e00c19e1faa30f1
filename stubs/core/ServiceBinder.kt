package core

import android.os.Binder
import android.os.Handler
import android.os.Looper
import service.VpnStatus

/**
 * Stand-in for the VPN engine's service: it keeps the state, reports each change to its listeners
 * on the main thread (Connecting at once, Connected a second later; Stopping, then Stopped a second
 * later) and tunnels nothing, so the traffic it reports while connected is zero.
 */
class ServiceBinder : Binder() {
    interface Listener {
        fun stateChanged(state: VpnStatus)
        fun trafficUpdated(stats: TrafficStats)
    }

    var state = VpnStatus.Idle.ordinal
        private set

    /** The profile the running tunnel was started with. */
    var activeProfileId = 0L
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashSet<Listener>()
    private val bandwidth = HashMap<Listener, Runnable>()

    fun register(listener: Listener) {
        listeners.add(listener)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
        bandwidth.remove(listener)?.let { handler.removeCallbacks(it) }
    }

    /** Reports traffic to the listener every timeout ms while connected. */
    fun listenForBandwidth(listener: Listener, timeout: Long) {
        bandwidth.remove(listener)?.let { handler.removeCallbacks(it) }
        val report = object : Runnable {
            override fun run() {
                if (state == VpnStatus.Connected.ordinal) listener.trafficUpdated(TrafficStats(0, 0))
                handler.postDelayed(this, timeout)
            }
        }
        bandwidth[listener] = report
        handler.postDelayed(report, timeout)
    }

    internal fun start(profileId: Long) {
        if (state == VpnStatus.Connecting.ordinal || state == VpnStatus.Connected.ordinal) return
        activeProfileId = profileId
        change(VpnStatus.Connecting)
        handler.postDelayed({ change(VpnStatus.Connected) }, STEP_MILLIS)
    }

    internal fun stop() {
        if (state != VpnStatus.Connecting.ordinal && state != VpnStatus.Connected.ordinal) return
        change(VpnStatus.Stopping)
        handler.postDelayed({ change(VpnStatus.Stopped) }, STEP_MILLIS)
    }

    /** Switches a running tunnel to the chosen profile; it stays connected. */
    internal fun reload(profileId: Long) {
        if (state == VpnStatus.Connected.ordinal) activeProfileId = profileId
    }

    /** Takes the state at once and reports it on the main thread's next pass, as a service's callback arrives. */
    private fun change(status: VpnStatus) {
        state = status.ordinal
        handler.post { listeners.toList().forEach { it.stateChanged(status) } }
    }

    private companion object {
        /** How long the stand-in takes to bring a tunnel up or down. */
        const val STEP_MILLIS = 1000L
    }
}
