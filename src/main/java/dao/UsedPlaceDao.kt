/*
 * Room data access for UsedPlace rows, which are keyed by didok and carry a stop, a favoriteAt
 * time and a lastUsed time. Writes run in write transactions through performSuspending. The update
 * reuses the insertion adapter's bind for its SET values. The observed list is a LiveData from
 * Room's invalidation tracker, which reruns the query whenever the UsedPlace table changes while
 * the LiveData is observed.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.EntityInsertAdapter
import app.database.MultiEntityDeletionAdapter
import app.database.UsedPlaceWriteTask
import app.database.columnIndexes
import app.database.longOrNull
import app.database.query
import app.database.readAll
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.models.UsedPlace

@Dao
class UsedPlaceDao(@JvmField val db: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertionAdapter = EntityInsertAdapter(this, 11)
    @JvmField val deletionAdapter = MultiEntityDeletionAdapter(5)

    /** Writes every column of the row with the place's didok. */
    @JvmField val updateAdapter = object : EntityDeleteOrUpdateAdapter<UsedPlace>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `UsedPlace` SET `didok` = ?,`stop` = ?,`favoriteAt` = ?,`lastUsed` = ? WHERE `didok` = ?"

        override fun bind(statement: SQLiteStatement, entity: UsedPlace) {
            insertionAdapter.bind(statement, entity)
            // Index 5 is the WHERE didok, after the four SET placeholders. The SET writes the same
            // didok back into the row.
            statement.bindLong(5, entity.didok.toLong())
        }
    }

    @Update
    suspend fun update(usedPlace: UsedPlace) = performSuspending(db, false, true) { connection ->
        updateAdapter.handle(connection, usedPlace)
        // Drops the changed-row count that handle returns, so update returns Unit.
        Unit
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun createOrUpdate(usedPlace: UsedPlace) {
        // UsedPlaceWriteTask is passed as the block that performSuspending runs inside a write
        // transaction.
        performSuspending(db, false, true, UsedPlaceWriteTask(this, usedPlace, 0))
    }

    /**
     * Favourites, and the places used since the given time, the last used first.
     */
    @Query("SELECT * FROM UsedPlace WHERE favoriteAt IS NOT NULL OR lastUsed >= :since ORDER BY lastUsed DESC")
    fun observeFavoriteOrUsedPlacesSince(since: Long): LiveData<List<UsedPlace>> =
        db.invalidationTracker.createLiveData(arrayOf("UsedPlace"), false) { connection ->
            connection.query("SELECT * FROM UsedPlace WHERE favoriteAt IS NOT NULL OR lastUsed >= ? ORDER BY lastUsed DESC", { it.bindLong(1, since) }) { statement ->
                val c = statement.columnIndexes("didok", "stop", "favoriteAt", "lastUsed")
                // Only favourites can have a null lastUsed here, because a null fails lastUsed >=
                // since. SQLite sorts nulls last under DESC, so favourites that were never used
                // come at the end. A stop text that ConverterUtils.toStop turns into null makes !!
                // throw and fails the query.
                statement.readAll { s ->
                    UsedPlace(s.getLong(c[0]).toInt(), ConverterUtils.toStop(s.getText(c[1]))!!, s.longOrNull(c[2]), s.longOrNull(c[3]))
                }
            }
        }
}
