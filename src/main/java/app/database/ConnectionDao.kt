/*
 * Stores Connection rows and finds one by its origin and destination ids. insert writes through
 * ConnectionWriteTask inside a writable transaction. findById reads outside a transaction and
 * rebuilds the origin and destination Stops from their JSON text with ConverterUtils.toStop.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.models.Connection

@Dao
class ConnectionDao(@JvmField val roomDatabase: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertionAdapter = EntityInsertAdapter(this, 0)
    @JvmField val deletionAdapter = MultiEntityDeletionAdapter(1)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(connection: Connection) {
        performSuspending(roomDatabase, false, true, ConnectionWriteTask(this, connection, 0))
    }

    @Query("SELECT * FROM Connection WHERE idOrigin = ? AND idDestination = ?")
    suspend fun findById(idOrigin: String, idDestination: String): Connection? = performSuspending(roomDatabase, true, false) { connection ->
        connection.query("SELECT * FROM Connection WHERE idOrigin = ? AND idDestination = ?", {
            it.bindText(1, idOrigin)
            it.bindText(2, idDestination)
        }) { statement ->
            val c = statement.columnIndexes("key", "idOrigin", "origin", "idDestination", "destination", "favoriteAt", "lastUsed")
            // Only the first matching row is read, and no match returns null. A NULL origin or
            // destination column makes toStop return null and the !! throw, so both columns must
            // be set; favoriteAt alone may be NULL.
            statement.readFirst { s ->
                Connection(
                    s.getText(c[0]),
                    s.getText(c[1]),
                    ConverterUtils.toStop(s.textOrNull(c[2]))!!,
                    s.getText(c[3]),
                    ConverterUtils.toStop(s.textOrNull(c[4]))!!,
                    s.longOrNull(c[5]),
                    s.getLong(c[6]),
                )
            }
        }
    }
}
