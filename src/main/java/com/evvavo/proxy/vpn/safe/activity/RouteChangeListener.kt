/*
 * Handles a newly picked route. It updates the home screen's server name and icon, records whether
 * a reconnect is needed, then presses the center button.
 */
package com.evvavo.proxy.vpn.safe.activity

import com.github.shadowsocks.database.Profile
import com.evvavo.proxy.vpn.safe.R
import state.PrefsHolder
import state.VpnState
import service.VpnStatus

class RouteChangeListener(private val activity: MainActivity) : (Profile) -> Unit {
    override fun invoke(profile: Profile) {

        if (PrefsHolder.fastRoute) {
            activity.binding!!.tvHomeServerName.setText("Fast Route")
            activity.binding!!.ivHomeServerIcon.setImageResource(R.mipmap.yoga_default_route)
        } else {
            activity.binding!!.tvHomeServerName.setText(profile.name)

            // A null name is looked up as an empty name.
            activity.binding!!.ivHomeServerIcon.setImageResource(VpnState.countryIcon(profile.name ?: ""))
        }
        // needReconnect is true only if the VPN was connected when the route changed.
        this.activity.needReconnect = VpnState.status == VpnStatus.Connected
        activity.binding!!.tvHomeCenterBtn.callOnClick()
    }
}
