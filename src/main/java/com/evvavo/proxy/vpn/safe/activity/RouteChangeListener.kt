package com.evvavo.proxy.vpn.safe.activity

import com.github.shadowsocks.database.e_2
import com.evvavo.proxy.vpn.safe.R
import state.PrefsHolder
import state.VpnState
import service.VpnStatus

/**
 * Updates the header for the chosen route and then presses the center button.
 */
class RouteChangeListener(private val activity: MainActivity) : (e_2) -> Unit {
    override fun invoke(profile: e_2) {

        if (PrefsHolder.fastRoute) {
            activity.bind!!.tvHomeServerName.setText("Fast Route")
            activity.bind!!.ivHomeServerIcon.setImageResource(R.mipmap.yoga_default_route)
        } else {
            activity.bind!!.tvHomeServerName.setText(profile.v)

            // A null v is looked up as an empty name.
            activity.bind!!.ivHomeServerIcon.setImageResource(VpnState.countryIcon(profile.v ?: ""))
        }
        // needReconnect is set before the click so the center button handler sees it.
        this.activity.needReconnect = VpnState.status == VpnStatus.Connected
        activity.bind!!.tvHomeCenterBtn.callOnClick()
    }
}
