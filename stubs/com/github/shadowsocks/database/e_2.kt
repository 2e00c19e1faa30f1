package com.github.shadowsocks.database

/**
 * Stand-in for the VPN engine's server profile (its decompiled name e_2 is kept): u_3 is the id the
 * profile database gives it, v its name. The last constructor argument is the decompiled
 * default-argument mask and is not used.
 */
class e_2(
    @JvmField var v: String?,
    val host: String,
    val remotePort: Int,
    val password: String,
    val method: String,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) {
    @JvmField
    var u_3: Long = 0
}
