package com.github.shadowsocks.bg

import android.app.Service
import android.content.Intent
import android.os.IBinder
import core.ServerMapper

/** Stand-ins for the VPN engine's three service modes: each hands out the engine's one binder. */
class VpnService : android.net.VpnService() {
    override fun onBind(intent: Intent): IBinder = ServerMapper.binder
}

class ProxyService : Service() {
    override fun onBind(intent: Intent): IBinder = ServerMapper.binder
}

class TransproxyService : Service() {
    override fun onBind(intent: Intent): IBinder = ServerMapper.binder
}
