package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.models.HafasFavorite

@Dao
class HafasFavoriteDao(@JvmField val db: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertAdapter = EntityInsertAdapter(this, 1)

    /**
     * A favourite already stored keeps its row as it is.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun save(favorite: HafasFavorite) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, favorite)
    }

    /**
     * Counts one more use of the favourite. A null id updates no rows.
     */
    @Query("UPDATE HafasFavorite SET countUsage = countUsage + 1 WHERE hafasId = :hafasId")
    suspend fun deleteUsedPlace(hafasId: String?) = performSuspending(db, false, true) { connection ->
        connection.execute("UPDATE HafasFavorite SET countUsage = countUsage + 1 WHERE hafasId = ?") { it.bindTextOrNull(1, hafasId) }
    }
}
