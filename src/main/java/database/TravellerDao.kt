package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Owned travellers are the ones stored under another traveller (ownerUuid set); shared ones are
 * the other travellers besides the main one.
 */
@Dao
interface TravellerDao {
    @Query("SELECT * FROM Traveller WHERE ownerUuid IS NOT NULL")
    suspend fun getAllOwnedTravellers(): List<Traveller>

    @Query("SELECT * FROM Traveller WHERE ownerUuid IS NULL AND isMain = 0")
    suspend fun getAllSharedTravellers(): List<Traveller>

    @Query("SELECT * FROM Traveller WHERE isMain = 1 LIMIT 1")
    suspend fun findMainTraveller(): Traveller?

    @Query("SELECT * FROM Traveller WHERE isMain = 1 LIMIT 1")
    suspend fun loadMainTraveller(): Traveller?

    /**
     * Returns the new row id, or -1 when a traveller with this uuid is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveTraveller(traveller: Traveller): Long

    @Update
    suspend fun updateTraveller(traveller: Traveller)

    @Query("DELETE FROM Traveller WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    @Query("DELETE FROM Traveller")
    suspend fun deleteAll()
}
