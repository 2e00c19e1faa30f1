package app.util

import state.VpnState

/** Notes the ads drawn into a native slot. */
object ViewFinder {
    /** Counts one show of the named native ad against its daily limits. */
    fun log(name: String) {
        VpnState.countAd(name, "show")
    }
}
