package core

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import service.VpnStatus

/**
 * Stand-in for the VPN engine's service connection: once bound it hands the service's state and
 * traffic to its Callback.
 */
class ServiceConnector : ServiceConnection {
    interface Callback {
        fun stateChanged(state: VpnStatus)
        fun trafficUpdated(stats: TrafficStats)
        fun trafficPersisted()
        fun onServiceConnected(service: ServiceBinder)
        fun onServiceDisconnected()
        fun onBinderDied()
    }

    var connectionActive = false
    var callback: Callback? = null
    var service: ServiceBinder? = null

    val serviceCallback = object : ServiceBinder.Listener {
        override fun stateChanged(state: VpnStatus) {
            callback?.stateChanged(state)
        }

        override fun trafficUpdated(stats: TrafficStats) {
            callback?.trafficUpdated(stats)
        }
    }

    var bandwidthTimeout = 0L
        set(value) {
            field = value
            service?.listenForBandwidth(serviceCallback, value)
        }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The engine runs in this process: a bind that hands no binder (as under Robolectric) gets
        // the engine's own.
        val service = binder as? ServiceBinder ?: ServerMapper.binder
        this.service = service
        service.register(serviceCallback)
        if (bandwidthTimeout > 0) service.listenForBandwidth(serviceCallback, bandwidthTimeout)
        callback?.onServiceConnected(service)
    }

    /** Stops the reports to the callback and unbinds the service. */
    fun disconnect(context: Context) {
        service?.unregister(serviceCallback)
        if (connectionActive) context.unbindService(this)
        connectionActive = false
        service = null
        callback = null
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service?.unregister(serviceCallback)
        service = null
        callback?.onServiceDisconnected()
    }
}
