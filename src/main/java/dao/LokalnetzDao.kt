/*
 * Room data access for the Lokalnetz table, written directly against Room's connection API. The
 * lookup by name runs read-only. Clearing the table and bulk inserting each run inside a write
 * transaction through performSuspending. Columns are found by name, so their order in the table
 * does not matter. The didoks column is read as text that may be null and is passed to
 * ConverterUtils.listFromString.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.EntityInsertAdapter
import app.database.columnIndexes
import app.database.execute
import app.database.query
import app.database.readFirst
import app.database.textOrNull
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.models.Lokalnetz

@Dao
class LokalnetzDao(@JvmField val db: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertAdapter = EntityInsertAdapter(this, 3)

    /**
     * Throws when no Lokalnetz has this name.
     */
    @Query("SELECT * FROM Lokalnetz WHERE name = :name")
    suspend fun getLocalNetzById(name: String): Lokalnetz = performSuspending(db, true, false) { connection ->
        connection.query("SELECT * FROM Lokalnetz WHERE name = ?", { it.bindText(1, name) }) { statement ->
            val columns = statement.columnIndexes("name", "didoks")
            // When readFirst returns null, the elvis operator turns that into the exception below.
            statement.readFirst {
                Lokalnetz(it.getText(columns[0]), ConverterUtils.listFromString(it.textOrNull(columns[1])))
            } ?: throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <ch.mnc.zvv.oneapp.models.Lokalnetz>.")
        }
    }

    /**
     * The delete runs in a write transaction, so it commits only if it completes.
     */
    @Query("DELETE FROM Lokalnetz")
    suspend fun deleteAll() = performSuspending(db, false, true) { connection ->
        connection.execute("DELETE FROM Lokalnetz")
    }

    /**
     * The whole list is inserted in one transaction, so an exception rolls back every row of the
     * batch.
     */
    @Insert
    suspend fun insertAll(lokalnetze: List<Lokalnetz>) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, lokalnetze)
    }
}
