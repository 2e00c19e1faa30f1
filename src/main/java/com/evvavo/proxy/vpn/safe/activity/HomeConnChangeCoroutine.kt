package com.evvavo.proxy.vpn.safe.activity

import ad.AdManager
import config.AdConfigStore
import kotlinx.coroutines.delay

/**
 * Preloads the ads used after a connection. Disconnect and outcome native load 1 s after the
 * others.
 */
internal class HomeConnChangeCoroutine {
    suspend fun run() {
        AdManager.connectAd.load(AdConfigStore.adConfig.yogaConnect)
        AdManager.returnAd.load(AdConfigStore.adConfig.yogaReturn)
        AdManager.scanAd.load(AdConfigStore.adConfig.yogaScan)
        delay(1000)
        AdManager.disconnectAd.load(AdConfigStore.adConfig.yogaDisconnect)
        AdManager.outcomeNative.load(AdConfigStore.adConfig.yogaOutcomeNative, true, 0)
    }
}
