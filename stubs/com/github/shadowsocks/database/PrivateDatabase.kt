package com.github.shadowsocks.database

/**
 * Stand-in for the VPN engine's profile database, kept in memory.
 */
class PrivateDatabase {
    private val profileDao = ProfileDao()

    fun profileDao(): ProfileDao = profileDao

    class ProfileDao {
        private val profiles = ArrayList<Profile>()

        fun list(): List<Profile> = synchronized(profiles) { ArrayList(profiles) }

        /** Stores the profile under the next free id. */
        fun create(profile: Profile): Profile = synchronized(profiles) {
            profile.id = (profiles.maxOfOrNull { it.id } ?: 0L) + 1
            profiles.add(profile)
            profile
        }

        fun get(id: Long): Profile? = synchronized(profiles) { profiles.firstOrNull { it.id == id } }
    }

    companion object {
        @JvmField
        var instance = PrivateDatabase()
    }
}
