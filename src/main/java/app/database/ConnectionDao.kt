package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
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
}
