/*
 * Preloads ads once a connection is up. The result, settings and scan holders load first, and one
 * second later the exit holder and small native request load, each with its own configured
 * placement.
 */
package com.evvavo.proxy.vpn.safe.activity

import app.ads.AdShowManager
import settings.AdConfigHolder
import kotlinx.coroutines.delay

internal class HomeConnChangeCoroutine {
    suspend fun run() {
        AdShowManager.resultAdHolder.tryLoad(AdConfigHolder.config.yogaConnect)
        AdShowManager.settingsAdHolder.tryLoad(AdConfigHolder.config.yogaReturn)
        AdShowManager.scanAdHolder.tryLoad(AdConfigHolder.config.yogaScan)
        // The one-second pause puts the last two loads behind the first three.
        delay(1000)
        AdShowManager.exitAdHolder.tryLoad(AdConfigHolder.config.yogaDisconnect)
        AdShowManager.smallNativeRequest.loadAd(AdConfigHolder.config.yogaOutcomeNative, true, 0)
    }
}
