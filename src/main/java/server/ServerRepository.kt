package server

import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.e_2

/** The known servers: the profiles stored in the engine's profile database. */
object ServerRepository {
    fun getServers(): List<e_2>? = PrivateDatabase.m.a().c()

    fun addServer(server: e_2) {
        PrivateDatabase.m.a().create(server)
    }
}
