package core

/** Stand-in for the VPN engine's traffic report: bytes per second sent and received. */
class TrafficStats(val txRate: Long, val rxRate: Long)
