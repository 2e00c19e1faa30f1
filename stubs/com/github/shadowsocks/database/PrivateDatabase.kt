package com.github.shadowsocks.database

/**
 * Stand-in for the VPN engine's profile database, kept in memory: m.a() is its profile dao and
 * c() lists every profile.
 */
class PrivateDatabase {
    private val profileDao = ProfileDao()

    fun a(): ProfileDao = profileDao

    class ProfileDao {
        private val profiles = ArrayList<e_2>()

        fun c(): List<e_2> = synchronized(profiles) { ArrayList(profiles) }

        /** Stores the profile under the next free id. */
        fun create(profile: e_2): e_2 = synchronized(profiles) {
            profile.u_3 = (profiles.maxOfOrNull { it.u_3 } ?: 0L) + 1
            profiles.add(profile)
            profile
        }

        fun get(id: Long): e_2? = synchronized(profiles) { profiles.firstOrNull { it.u_3 == id } }
    }

    companion object {
        @JvmField
        var m = PrivateDatabase()
    }
}
