package service

/** Stand-in for the VPN engine's service states, in the engine's order. */
enum class VpnStatus {
    Idle, Connecting, Connected, Stopping, Stopped
}
