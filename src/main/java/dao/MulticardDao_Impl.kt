/*
 * Implements MulticardDao over Room's connection API. Each read goes through the private load
 * helper in read-only mode, and each write runs in a write transaction. The update binds its SET
 * values with the insert adapter's bind, so both must bind the same 34 columns in the same order.
 * Each row is built from ten columns found by name. TicketDao's readMaterial then fills in the
 * rest of the multicard from the column indexes that materialColumns found.
 */
package dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.EntityInsertAdapter
import app.database.columnIndexes
import app.database.longOrNull
import app.database.query
import app.database.readAll
import app.database.textOrNull
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.models.Multicard
import database.TicketDao.Companion.materialColumns
import database.TicketDao.Companion.readMaterial

class MulticardDao_Impl(@JvmField val db: RoomDatabase) : MulticardDao {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertAdapter = EntityInsertAdapter(this, 4)

    /** Binds the 34 columns as the insert does, then the key of the row to change. */
    @JvmField val updateAdapter = object : EntityDeleteOrUpdateAdapter<Multicard>() {
        // OR ABORT makes a constraint violation abort this one statement. The row to change is the
        // one whose transactionAccessToken matches.
        override fun createQuery(): String =
            "UPDATE OR ABORT `Multicard` SET `transactionAccessToken` = ?,`secret` = ?,`kurzstrecke` = ?,`lokalnetz` = ?,`expirationDay` = ?,`isCanceled` = ?,`isHidden` = ?,`needDepartureStop` = ?,`failedRefundAmount` = ?,`manualRefundDate` = ?,`leistungId` = ?,`purchaseTime` = ?,`classAndPriceCategory` = ?,`leistungReference` = ?,`price` = ?,`fqCode` = ?,`klass` = ?,`halfFare` = ?,`descriptionLines` = ?,`additionalInfo` = ?,`productNumber` = ?,`productType` = ?,`durationValue` = ?,`durationUnit` = ?,`zones` = ?,`didokFrom` = ?,`didokTo` = ?,`viaList` = ?,`priceLevel` = ?,`savLeistungReference` = ?,`savDate` = ?,`type` = ?,`carrierMedium` = ?,`isThirdParty` = ? WHERE `transactionAccessToken` = ?"

        override fun bind(statement: SQLiteStatement, entity: Multicard) {
            insertAdapter.bind(statement, entity)
            // Index 35 is the WHERE placeholder, right after the 34 SET placeholders, because
            // SQLite bind indices start at 1.
            statement.bindText(35, entity.transactionAccessToken)
        }
    }

    /**
     * The bind lambda is empty because this SQL has no placeholders.
     */
    override suspend fun getAllNotHidden(): List<Multicard> = load("SELECT * FROM Multicard WHERE isHidden = 0") {}

    override suspend fun getAllSince(minDate: Long): List<Multicard> =
        load("SELECT * FROM Multicard WHERE purchaseTime >= ?") { it.bindLong(1, minDate) }

    /**
     * Runs the same SQL as getAllSince, with minTimeStamp bound as the lower limit on
     * purchaseTime.
     */
    override suspend fun findValidFrom(minTimeStamp: Long): List<Multicard> =
        load("SELECT * FROM Multicard WHERE purchaseTime >= ?") { it.bindLong(1, minTimeStamp) }

    override suspend fun updateMulticard(multicard: Multicard) = performSuspending(db, false, true) { connection ->
        updateAdapter.handle(connection, multicard)
        // handle returns the number of changed rows; the Unit drops it so the method returns Unit.
        Unit
    }

    override suspend fun insertMulticard(multicard: Multicard) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, multicard)
    }

    /**
     * The query and the row loop run inside one read-only performSuspending call. bind fills the
     * placeholders before any row is read.
     */
    private suspend fun load(sql: String, bind: (SQLiteStatement) -> Unit): List<Multicard> = performSuspending(db, true, false) { connection ->
        connection.query(sql, bind) { statement ->
            val c = statement.columnIndexes(
                "transactionAccessToken", "secret", "kurzstrecke", "lokalnetz", "expirationDay", "isCanceled", "isHidden",
                "needDepartureStop", "failedRefundAmount", "manualRefundDate",
            )
            // The material columns are looked up once per query, before the loop, and reused for
            // every row.
            val material = materialColumns(statement)
            // Flags are stored as 0 or 1 and become Booleans by comparing with zero. A null
            // failedRefundAmount stays null instead of becoming 0.
            statement.readAll { s ->
                Multicard(
                    s.getText(c[0]),
                    s.getText(c[1]),
                    s.getLong(c[2]).toInt() != 0,
                    s.textOrNull(c[3]),
                    s.textOrNull(c[4]),
                    s.getLong(c[5]).toInt() != 0,
                    s.getLong(c[6]).toInt() != 0,
                    s.getLong(c[7]).toInt() != 0,
                    s.longOrNull(c[8])?.toInt(),
                    s.textOrNull(c[9]),
                ).apply { readMaterial(s, material) }
            }
        }
    }
}
