package server

import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile

/** The known servers: the profiles stored in the engine's profile database. */
object ServerRepository {
    fun getServers(): List<Profile>? = PrivateDatabase.instance.profileDao().list()

    fun addServer(server: Profile) {
        PrivateDatabase.instance.profileDao().create(server)
    }
}
