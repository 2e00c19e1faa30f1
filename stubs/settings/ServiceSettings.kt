package settings

/** Stand-in for the VPN engine's settings: the service mode and the chosen profile's id. */
object ServiceSettings {
    var serviceMode = "vpn"
    var profileId = 0L
}
