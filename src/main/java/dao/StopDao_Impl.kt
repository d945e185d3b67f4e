/*
 * Implements StopDao over Room's connection API. Every read builds Stop rows through the shared
 * load helper in read-only mode, and inserts and deletes run in write transactions. For lists of
 * didoks, inList makes one placeholder per didok and bindAll binds the values in list order.
 * transportMeans is mapped by enum name, and type is mapped by stringToCoordLocationType.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.EntityInsertAdapter
import app.database.columnIndexes
import app.database.execute
import app.database.query
import app.database.readAll
import app.database.textOrNull
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TransportMeans
import database.StopDao

class StopDao_Impl(@JvmField val db: RoomDatabase) : StopDao {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertAdapter = EntityInsertAdapter(this, 8)

    override suspend fun getAllStops(): List<Stop> = load("SELECT * FROM Stop") {}

    /**
     * firstOrNull gives null when no stop has this didok.
     */
    override suspend fun getStopsByNumber(didok: Int): Stop? =
        load("SELECT * FROM Stop WHERE didok = ?") { it.bindLong(1, didok.toLong()) }.firstOrNull()

    /**
     * For example, didoks [5, 9] give "didok IN (?,?)", with 5 bound at index 1 and 9 at index 2.
     */
    override suspend fun getStopsByDidoks(didoks: List<Int>): List<Stop> =
        load(inList("SELECT * FROM Stop WHERE didok IN (", didoks.size)) { bindAll(it, didoks) }

    override suspend fun fetchTickets(): List<Stop> = load("SELECT * FROM Stop WHERE isZvv = 1") {}

    override suspend fun fetchZones(): List<Stop> = load("SELECT * FROM Stop WHERE isZone110 = 1 OR isZone120 = 1") {}

    override suspend fun insertAll(stops: List<Stop>) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, stops)
    }

    /**
     * Uses the same placeholder list as getStopsByDidoks, so one statement deletes every listed
     * didok.
     */
    override suspend fun deleteByDidok(didoks: List<Int>) = performSuspending(db, false, true) { connection ->
        connection.execute(inList("DELETE FROM Stop WHERE didok IN (", didoks.size)) { bindAll(it, didoks) }
    }

    /**
     * With a count of 3, the result is the prefix followed by "?,?,?)".
     */
    private fun inList(prefix: String, count: Int): String {
        val sql = StringBuilder(prefix)
        appendPlaceholders(sql, count)
        return sql.append(")").toString()
    }

    /**
     * SQLite bind indices start at 1, so the didok at list index 0 goes to placeholder 1.
     */
    private fun bindAll(statement: SQLiteStatement, didoks: List<Int>) {
        didoks.forEachIndexed { index, didok -> statement.bindLong(index + 1, didok.toLong()) }
    }

    private suspend fun load(sql: String, bind: (SQLiteStatement) -> Unit): List<Stop> = performSuspending(db, true, false) { connection ->
        connection.query(sql, bind) { statement ->
            val c = statement.columnIndexes(
                "didok", "name", "latitude", "longitude", "isZvv", "isZpass", "isZone110", "isZone120",
                "nameWithoutAccents", "hafasId", "countUsage", "transportMeans", "type",
            )
            // Flags come from integer columns compared with zero. A transportMeans text that
            // matches no TransportMeans constant makes valueOf throw. A null transportMeans or
            // type column gives null.
            statement.readAll { s ->
                Stop(
                    s.getLong(c[0]).toInt(), s.getText(c[1]), s.getDouble(c[2]), s.getDouble(c[3]),
                    s.getLong(c[4]).toInt() != 0, s.getLong(c[5]).toInt() != 0, s.getLong(c[6]).toInt() != 0, s.getLong(c[7]).toInt() != 0,
                    s.getText(c[8]), s.textOrNull(c[9]), s.getLong(c[10]).toInt(),
                    s.textOrNull(c[11])?.let { TransportMeans.valueOf(it) },
                    s.textOrNull(c[12])?.let { stringToCoordLocationType(it) },
                )
            }
        }
    }

    /**
     * Only ADR, POI and STOP are mapped. Any other stored text throws, and that fails the whole
     * load.
     */
    fun stringToCoordLocationType(value: String): CoordLocationType {
        return when (value) {
            "ADR" -> CoordLocationType.ADR
            "POI" -> CoordLocationType.POI
            "STOP" -> CoordLocationType.STOP
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }
}
