/*
 * Stores saved trips in the SavedTrip table through Room's connection API. Writes bind each trip's
 * five columns through insertAdapter, with the trip itself turned into JSON by Gson, and getAll
 * turns that JSON back into a TripResponse.Trip, so both sides must use the same Gson mapping.
 * Each write runs through performSuspending as a writable call inside a transaction, and the read
 * runs as a read-only call outside one.
 */
package database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.MultiEntityDeletionAdapter
import app.database.bindTextOrNull
import app.database.columnIndexes
import app.database.query
import app.database.readAll
import app.database.textOrNull
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson

/**
 * The trip is stored as Gson JSON.
 */
@Dao
class SavedTripDao(@JvmField val db: RoomDatabase) {
    /**
     * INSERT OR REPLACE means a row whose key clashes with a stored row replaces it, which matches
     * the REPLACE strategy declared on insert and insertAll.
     */
    @JvmField val insertAdapter = object : androidx.room.EntityInsertAdapter<SavedTrip>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `SavedTrip` (`ctxRecon`,`initialDepartingTime`,`trip`,`viaList`,`hafasSubscriptionId`) VALUES (?,?,?,?,?)"

        // Parameter indexes 1 to 5 follow the column list in createQuery. viaList and
        // hafasSubscriptionId are bound as NULL when absent.
        override fun bind(statement: SQLiteStatement, entity: SavedTrip) {
            statement.bindText(1, entity.ctxRecon)
            statement.bindLong(2, entity.initialDepartingTime)
            statement.bindText(3, Gson().toJson(entity.trip))
            statement.bindTextOrNull(4, entity.viaList)
            statement.bindTextOrNull(5, entity.hafasSubscriptionId)
        }
    }
    @JvmField val deletionAdapter = MultiEntityDeletionAdapter(2)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(trip: SavedTrip) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, trip)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trips: List<SavedTrip>) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, trips)
    }

    @Delete
    suspend fun delete(trip: SavedTrip) = performSuspending(db, false, true) { connection ->
        deletionAdapter.handle(connection, trip)
        // Makes the block yield Unit, so delete's inferred return type does not follow whatever
        // handle returns.
        Unit
    }

    @Delete
    suspend fun deleteAll(trips: List<SavedTrip>) = performSuspending(db, false, true) { connection ->
        deletionAdapter.handleMultiple(connection, trips)
        Unit
    }

    @Query("SELECT * FROM SavedTrip ORDER BY initialDepartingTime")
    suspend fun getAll(): List<SavedTrip> = performSuspending(db, true, false) { connection ->
        connection.query("SELECT * FROM SavedTrip ORDER BY initialDepartingTime", {}) { statement ->
            val c = statement.columnIndexes("ctxRecon", "initialDepartingTime", "trip", "viaList", "hafasSubscriptionId")
            // Builds one SavedTrip per row in ascending initialDepartingTime order. The indexes
            // from columnIndexes come in the order the names are listed, so the third one is the
            // trip JSON.
            statement.readAll { s ->
                SavedTrip(
                    s.getText(c[0]),
                    s.getLong(c[1]),
                    Gson().fromJson(s.getText(c[2]), TripResponse.Trip::class.java),
                    s.textOrNull(c[3]),
                    s.textOrNull(c[4]),
                )
            }
        }
    }
}
