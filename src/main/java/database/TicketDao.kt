/*
 * Reads and writes Ticket rows through Room's connection API. All list queries go through load,
 * which resolves the ticket's own columns plus the columns shared with multicards, fills each
 * Ticket from its own columns and hands the shared ones to readMaterial. The carrier medium is
 * stored as text: mediumToString writes it into the EXISTS queries and stringToMedium reads it
 * back, so the two mappings must stay in step. Any stored type or carrierMedium text outside the
 * known values makes the whole load throw.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.EntityInsertAdapter
import app.database.columnIndexes
import app.database.execute
import app.database.longOrNull
import app.database.query
import app.database.readAll
import app.database.readFirst
import app.database.textOrNull
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.models.AnyMaterial
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Ticket
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Times are epoch milliseconds.
 */
@Dao
class TicketDao(@JvmField val db: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    @JvmField val insertAdapter = EntityInsertAdapter(this, 9)

    @Query("SELECT * FROM Ticket")
    suspend fun getAllTickets(): List<Ticket> = load("SELECT * FROM Ticket") {}

    /**
     * The tickets bought with the multicard of this transaction access token.
     */
    @Query("SELECT * FROM Ticket WHERE multicardTransactionAccessToken = :multicardTransactionAccessToken")
    suspend fun getById(multicardTransactionAccessToken: String): List<Ticket> =
        load("SELECT * FROM Ticket WHERE multicardTransactionAccessToken = ?") { it.bindText(1, multicardTransactionAccessToken) }

    /**
     * The comparison is strict, so a ticket whose validUntil equals time is left out. Rows with a
     * NULL validUntil never match, since a comparison with NULL is not true.
     */
    @Query("SELECT * FROM Ticket WHERE validUntil > :time")
    suspend fun getTickets(time: Long): List<Ticket> = load("SELECT * FROM Ticket WHERE validUntil > ?") { it.bindLong(1, time) }

    /**
     * The bound is inclusive, so a ticket bought exactly at minDate is returned. Rows with a NULL
     * purchaseTime never match.
     */
    @Query("SELECT * FROM Ticket WHERE purchaseTime >= :minDate")
    suspend fun getTicketsSince(minDate: Long): List<Ticket> = load("SELECT * FROM Ticket WHERE purchaseTime >= ?") { it.bindLong(1, minDate) }

    /**
     * The bound is inclusive on validFrom. Rows with a NULL validFrom are left out.
     */
    @Query("SELECT * FROM Ticket WHERE validFrom >= :minTimeStamp")
    suspend fun findValidFrom(minTimeStamp: Long): List<Ticket> = load("SELECT * FROM Ticket WHERE validFrom >= ?") { it.bindLong(1, minTimeStamp) }

    /**
     * EXISTS yields a single row holding 0 or 1. The result block steps to that row and maps any
     * nonzero value to true, and a missing row gives false. mediumToString runs before the query,
     * so an unmapped medium throws instead of returning false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM Ticket WHERE validUntil > :now AND carrierMedium = :medium)")
    suspend fun hasTicketsOfMedium(now: Long, medium: Medium): Boolean = performSuspending(db, true, false) { connection ->
        connection.query("SELECT EXISTS(SELECT 1 FROM Ticket WHERE validUntil > ? AND carrierMedium = ?)", {
            it.bindLong(1, now)
            it.bindText(2, mediumToString(medium))
        }) { it.step() && it.getLong(0).toInt() != 0 }
    }

    /**
     * A ticket is valid when now lies in the half-open window from validFrom up to validUntil.
     * With now = 1000, a ticket from 1000 until 2000 counts, but one from 500 until 1000 does not.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM Ticket WHERE validFrom <= :now AND validUntil > :now AND carrierMedium = :medium)")
    suspend fun isAnyTicketCurrentlyValid(now: Long, medium: Medium): Boolean = performSuspending(db, true, false) { connection ->
        connection.query("SELECT EXISTS(SELECT 1 FROM Ticket WHERE validFrom <= ? AND validUntil > ? AND carrierMedium = ?)", {
            // now is bound twice because each ? is its own parameter, numbered in the order it
            // appears in the SQL.
            it.bindLong(1, now)
            it.bindLong(2, now)
            it.bindText(3, mediumToString(medium))
        }) { it.step() && it.getLong(0).toInt() != 0 }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTicket(ticket: Ticket) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, ticket)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTickets(tickets: List<Ticket>) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, tickets)
    }

    /**
     * Removes every ticket bought with this token, not just one. If no row matches, the table is
     * left unchanged.
     */
    @Query("DELETE FROM Ticket WHERE multicardTransactionAccessToken = :multicardTransactionAccessToken")
    suspend fun clearMulticardTicket(multicardTransactionAccessToken: String) = performSuspending(db, false, true) { connection ->
        connection.execute("DELETE FROM Ticket WHERE multicardTransactionAccessToken = ?") { it.bindText(1, multicardTransactionAccessToken) }
    }

    /**
     * Shared reader for the list queries. bind fills the statement's parameters (a no-op for the
     * unfiltered query), and every row becomes a Ticket.
     */
    private suspend fun load(sql: String, bind: (SQLiteStatement) -> Unit): List<Ticket> = performSuspending(db, true, false) { connection ->
        connection.query(sql, bind) { statement ->
            val c = statement.columnIndexes(
                "uuid", "eticketId", "eticketPayload", "validFrom", "validUntil", "fromTripCtxRecon", "person",
                "multicardTransactionAccessToken", "devaluationTime", "removedFromFavorites", "savDescriptionLines",
                "savLastValidTime", "cico",
            )
            // The shared columns are resolved once per query, not once per row, and readMaterial
            // reads these positions for each row.
            val material = materialColumns(statement)
            // removedFromFavorites and cico are read with getLong rather than as nullable values,
            // and any nonzero integer means true.
            statement.readAll { s ->
                Ticket(
                    uuid = s.getText(c[0]),
                    eticketId = s.textOrNull(c[1]),
                    eticketPayload = s.textOrNull(c[2]),
                    validFrom = s.longOrNull(c[3]),
                    validUntil = s.longOrNull(c[4]),
                    fromTripCtxRecon = s.textOrNull(c[5]),
                    person = Gson().fromJson(s.textOrNull(c[6]), Person::class.java),
                    multicardTransactionAccessToken = s.textOrNull(c[7]),
                    devaluationTime = s.longOrNull(c[8]),
                    removedFromFavorites = s.getLong(c[9]).toInt() != 0,
                    savDescriptionLines = s.textOrNull(c[10])?.let { ConverterUtils.linesFromString(it) },
                    savLastValidTime = s.longOrNull(c[11]),
                    cico = s.getLong(c[12]).toInt() != 0,
                ).apply { readMaterial(s, material) }
            }
        }
    }

    companion object {

        @JvmStatic
        fun mediumToString(medium: Medium): String {
            // Only these three values are mapped; any other value throws.
            return when (medium) {
                Medium.SWISSPASS -> "SWISSPASS"
                Medium.E_TICKET -> "E_TICKET"
                Medium.SICHERHEITSPAPIER -> "SICHERHEITSPAPIER"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $medium")
            }
        }

        @JvmStatic
        fun stringToMedium(value: String): Medium {
            // The accepted texts equal the ones mediumToString produces, so values round-trip.
            return when (value) {
                "SWISSPASS" -> Medium.SWISSPASS
                "SICHERHEITSPAPIER" -> Medium.SICHERHEITSPAPIER
                "E_TICKET" -> Medium.E_TICKET
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        /**
         * Accepts exactly the three texts TICKET, ABO and MULTICARD. readMaterial calls it only
         * for non-NULL type text.
         */
        @JvmStatic
        fun stringToServiceType(value: String): ServiceType {
            return when (value) {
                "TICKET" -> ServiceType.TICKET
                "ABO" -> ServiceType.ABO
                "MULTICARD" -> ServiceType.MULTICARD
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        /** The columns that Ticket and Multicard share, from leistungId to isThirdParty. */
        @JvmStatic
        fun materialColumns(statement: SQLiteStatement): IntArray = statement.columnIndexes(
            "leistungId", "purchaseTime", "classAndPriceCategory", "leistungReference", "price", "fqCode", "klass",
            "halfFare", "descriptionLines", "additionalInfo", "productNumber", "productType", "durationValue",
            "durationUnit", "zones", "didokFrom", "didokTo", "viaList", "priceLevel", "savLeistungReference", "savDate",
            "type", "carrierMedium", "isThirdParty",
        )

        /**
         * NULL columns leave the properties null; the nullable flags read NULL as null, 0 as false and
         * any other value as true.
         */
        @JvmStatic
        fun AnyMaterial.readMaterial(s: SQLiteStatement, c: IntArray) {
            leistungId = s.textOrNull(c[0])
            purchaseTime = s.longOrNull(c[1])
            classAndPriceCategory = s.textOrNull(c[2])
            leistungReference = s.textOrNull(c[3])
            price = s.textOrNull(c[4])
            fqCode = s.textOrNull(c[5])
            klass = ConverterUtils.klassFromString(s.textOrNull(c[6]))
            halfFare = s.longOrNull(c[7])?.let { it.toInt() != 0 }
            // A NULL column gives an empty list, never null. The TypeToken keeps DescriptionLine
            // as the element type, which a plain class argument would lose to erasure.
            descriptionLines = s.textOrNull(c[8])?.let { Gson().fromJson<ArrayList<DescriptionLine>>(it, object : TypeToken<ArrayList<DescriptionLine>>() {}.type) } ?: ArrayList()
            additionalInfo = s.textOrNull(c[9])
            // toInt keeps only the low 32 bits, so a stored value above Int's range reads as a
            // different number. The same holds for the other integer columns read as Int.
            productNumber = s.longOrNull(c[10])?.toInt()
            productType = s.textOrNull(c[11])
            durationValue = s.longOrNull(c[12])?.toInt()
            durationUnit = s.textOrNull(c[13])
            zones = s.textOrNull(c[14])
            didokFrom = s.longOrNull(c[15])?.toInt()
            didokTo = s.longOrNull(c[16])?.toInt()
            viaList = s.textOrNull(c[17])
            priceLevel = s.longOrNull(c[18])?.toInt()
            savLeistungReference = s.textOrNull(c[19])
            savDate = s.longOrNull(c[20])
            // Unknown text makes stringToServiceType throw, which aborts the whole load, not just
            // this row.
            type = s.textOrNull(c[21])?.let { stringToServiceType(it) }
            carrierMedium = s.textOrNull(c[22])?.let { stringToMedium(it) }
            isThirdParty = s.longOrNull(c[23])?.let { it.toInt() != 0 }
        }
    }
}
