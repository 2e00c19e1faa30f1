package com.github.shadowsocks.database

/**
 * Stand-in for the VPN engine's server profile: id is the id the profile
 * database gives it. The last constructor argument is a
 * default-argument mask and is not used.
 */
class Profile(
    @JvmField var name: String?,
    val host: String,
    val remotePort: Int,
    val password: String,
    val method: String,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) {
    @JvmField
    var id: Long = 0
}
