/*
 * Looks up and rewrites the Kurzstrecke table. deleteAll clears it and insertAll writes a new
 * list, each in its own writable transaction. getKurzstrecke reads the entry for one departure
 * didok outside a transaction.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.models.Kurzstrecke

/**
 * The short-distance (Kurzstrecke) table: for each departure didok the didoks reachable from it.
 */
@Dao
class LokalnetzListDao(@JvmField val db: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertAdapter = EntityInsertAdapter(this, 2)

    @Query("SELECT * FROM Kurzstrecke WHERE didokFrom = :didokFrom")
    suspend fun getKurzstrecke(didokFrom: Int): Kurzstrecke? = performSuspending(db, true, false) { connection ->
        connection.query("SELECT * FROM Kurzstrecke WHERE didokFrom = ?", { it.bindLong(1, didokFrom.toLong()) }) { statement ->
            val columns = statement.columnIndexes("didokFrom", "didokTos")
            statement.readFirst {
                // didokTos is stored as Gson JSON text, so "[12,34]" becomes listOf(12, 34). A
                // NULL column gives an empty list, not null. Only the first row for the didok is
                // read; none gives null.
                Kurzstrecke(it.getLong(columns[0]).toInt(), ConverterUtils.listFromString(it.textOrNull(columns[1])))
            }
        }
    }

    @Query("DELETE FROM Kurzstrecke")
    suspend fun deleteAll() = performSuspending(db, false, true) { connection ->
        connection.execute("DELETE FROM Kurzstrecke")
    }

    @Insert
    suspend fun insertAll(kurzstrecken: List<Kurzstrecke>) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, kurzstrecken)
    }
}
