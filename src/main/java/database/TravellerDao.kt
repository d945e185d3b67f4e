/*
 * Reads and writes Traveller rows through Room's connection API. All reads go through loadAll,
 * which turns every row into a Traveller with row; the queries differ only in which rows they pick
 * by isMain and ownerUuid. Single saves and updates go through TravellerInsertAction, and bulk
 * inserts go through insertAdapter. The type column holds the TravellerType name, and
 * stringToTravellerType throws on any other text, which aborts the whole read.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.EntityInsertAdapter
import app.database.TravellerInsertAction
import app.database.TravellerUpdateAdapter
import app.database.columnIndexes
import app.database.execute
import app.database.longOrNull
import app.database.query
import app.database.readAll
import app.database.readFirst
import app.database.textOrNull
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType

/**
 * Owned travellers are the main traveller's own besides it: the persons the user added (no
 * ownerUuid) and the dogs and bicycles stored under the main traveller; shared ones are stored
 * under another of those travellers.
 */
@Dao
class TravellerDao(@JvmField val db: RoomDatabase) {
    @JvmField val insertAdapter = EntityInsertAdapter(this, 10)
    @JvmField val updateAdapter = TravellerUpdateAdapter(this)

    /**
     * Take a main traveller M, a person P with no owner, a dog D owned by M and a bicycle B owned
     * by P: this query returns P and D. The main row itself is excluded by isMain = 0.
     */
    @Query("SELECT * FROM Traveller WHERE isMain = 0 AND (ownerUuid IS NULL OR ownerUuid IN (SELECT uuid FROM Traveller WHERE isMain = 1))")
    suspend fun getAllOwnedTravellers(): List<Traveller> = loadAll("SELECT * FROM Traveller WHERE isMain = 0 AND (ownerUuid IS NULL OR ownerUuid IN (SELECT uuid FROM Traveller WHERE isMain = 1))")

    /**
     * In the same example this returns only B, since its owner P is not a main traveller. Rows
     * with no owner never match, because IN over NULL is not true.
     */
    @Query("SELECT * FROM Traveller WHERE ownerUuid IN (SELECT uuid FROM Traveller WHERE isMain = 0)")
    suspend fun getAllSharedTravellers(): List<Traveller> = loadAll("SELECT * FROM Traveller WHERE ownerUuid IN (SELECT uuid FROM Traveller WHERE isMain = 0)")

    /**
     * Reads at most one row, and an empty table gives null. With no ORDER BY, the query names no
     * order for which row comes back if several have isMain = 1.
     */
    @Query("SELECT * FROM Traveller WHERE isMain = 1 LIMIT 1")
    suspend fun findMainTraveller(): Traveller? = loadAll("SELECT * FROM Traveller WHERE isMain = 1 LIMIT 1").firstOrNull()

    /**
     * Delegates to findMainTraveller, so both give the same result.
     */
    @Query("SELECT * FROM Traveller WHERE isMain = 1 LIMIT 1")
    suspend fun loadMainTraveller(): Traveller? = findMainTraveller()

    /**
     * Returns the new row id, or -1 when a traveller with this uuid is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveTraveller(traveller: Traveller): Long =
        performSuspending(db, false, true, TravellerInsertAction(this, traveller, 1)) as Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(travellers: List<Traveller>) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, travellers)
    }

    /**
     * The action's result is dropped, so callers learn nothing about whether a row changed.
     */
    @Update
    suspend fun updateTraveller(traveller: Traveller) {
        performSuspending(db, false, true, TravellerInsertAction(this, traveller, 0))
    }

    @Query("DELETE FROM Traveller WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String) = performSuspending(db, false, true) { connection ->
        connection.execute("DELETE FROM Traveller WHERE uuid = ?") { it.bindText(1, uuid) }
    }

    /**
     * Removes every traveller, including the main one.
     */
    @Query("DELETE FROM Traveller")
    suspend fun deleteAll() = performSuspending(db, false, true) { connection ->
        connection.execute("DELETE FROM Traveller")
    }

    /**
     * The queries take no parameters, so the bind block is empty.
     */
    private suspend fun loadAll(sql: String): List<Traveller> = performSuspending(db, true, false) { connection ->
        connection.query(sql, {}) { statement ->
            val c = statement.columnIndexes(
                "uuid", "modifiedDate", "firstname", "lastname", "birthdate", "customerNumber", "technicalId", "gender",
                "zip", "hasSwisspassHalfFare", "hasHalfFare", "isMain", "email", "zipCode", "street", "city", "countryCode",
                "userId", "type", "ownerUuid", "hasAbo", "hasGa", "zalririxId", "isEnabledOnZalririx", "receiveOnSwisspassOffer",
            )
            // Each row is mapped with the indexes resolved once for the query.
            statement.readAll { row(it, c) }
        }
    }

    /**
     * uuid, firstname, lastname and type are read with getText. The flags are read with getLong,
     * where any nonzero value means true. The other columns may be NULL and read as null.
     */
    private fun row(s: SQLiteStatement, c: IntArray) = Traveller(
        uuid = s.getText(c[0]),
        modifiedDate = s.getLong(c[1]),
        firstname = s.getText(c[2]),
        lastname = s.getText(c[3]),
        birthdate = s.longOrNull(c[4]),
        customerNumber = s.textOrNull(c[5]),
        technicalId = s.textOrNull(c[6]),
        gender = s.textOrNull(c[7]),
        zip = s.textOrNull(c[8]),
        hasSwisspassHalfFare = s.getLong(c[9]).toInt() != 0,
        hasHalfFare = s.getLong(c[10]).toInt() != 0,
        isMain = s.getLong(c[11]).toInt() != 0,
        email = s.textOrNull(c[12]),
        zipCode = s.textOrNull(c[13]),
        street = s.textOrNull(c[14]),
        city = s.textOrNull(c[15]),
        countryCode = s.textOrNull(c[16]),
        userId = s.textOrNull(c[17]),
        type = stringToTravellerType(s.getText(c[18])),
        ownerUuid = s.textOrNull(c[19]),
        hasAbo = s.getLong(c[20]).toInt() != 0,
        hasGa = s.getLong(c[21]).toInt() != 0,
        zalririxId = s.textOrNull(c[22]),
        isEnabledOnZalririx = s.getLong(c[23]).toInt() != 0,
        receiveOnSwisspassOffer = s.getLong(c[24]).toInt() != 0,
    )

    companion object {

        // Maps each of the three known types to its constant's name, which is the text
        // stringToTravellerType reads back. Any other value throws.
        @JvmStatic
        fun travellerTypeToString(dao: TravellerDao, type: TravellerType): String {
            return when (type) {
                TravellerType.PERSON -> "PERSON"
                TravellerType.DOG -> "DOG"
                TravellerType.BICYCLE -> "BICYCLE"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $type")
            }
        }

        @JvmStatic
        fun stringToTravellerType(value: String): TravellerType {
            // The accepted texts equal the ones travellerTypeToString produces, so values
            // round-trip; any other text throws.
            return when (value) {
                "PERSON" -> TravellerType.PERSON
                "DOG" -> TravellerType.DOG
                "BICYCLE" -> TravellerType.BICYCLE
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
