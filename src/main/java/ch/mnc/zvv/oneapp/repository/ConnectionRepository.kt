package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.Connection
import app.database.ConnectionDao

class ConnectionRepository(val connectionDao: ConnectionDao){
    suspend fun saveConnection(connection: Connection){
        // Connections tied to the current location are never stored.
        if (!connection.isWithCurrentLocation()) {
            connectionDao.insert(connection)
        }
    }

    /** The stored connection with the same origin and destination ids, if any. */
    suspend fun findFavorite(connection: Connection): Connection? =
        connectionDao.findById(connection.idOrigin, connection.idDestination)
}
