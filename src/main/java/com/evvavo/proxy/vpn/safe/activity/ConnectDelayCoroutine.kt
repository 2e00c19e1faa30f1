/*
 * Waits half a second, then clears the app-wide wentBackground flag again.
 */
package com.evvavo.proxy.vpn.safe.activity

import com.evvavo.proxy.vpn.safe.base.YogaApp
import kotlinx.coroutines.delay

class ConnectDelayCoroutine {
    suspend fun run() {
        delay(500)
        YogaApp.wentBackground = false
    }
}
