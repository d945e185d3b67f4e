package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.Stop

@Dao
interface StopDao {
    @Query("SELECT * FROM Stop")
    suspend fun getAllStops(): List<Stop>

    @Query("SELECT * FROM Stop WHERE didok = :didok")
    suspend fun getStopsByNumber(didok: Int): Stop?

    @Query("SELECT * FROM Stop WHERE didok IN (:didoks)")
    suspend fun getStopsByDidoks(didoks: List<Int>): List<Stop>

    /** The ZVV network's stops, where its tickets apply. */
    @Query("SELECT * FROM Stop WHERE isZvv = 1")
    suspend fun fetchTickets(): List<Stop>

    /** The stops inside the short-distance zones 110 and 120. */
    @Query("SELECT * FROM Stop WHERE isZone110 = 1 OR isZone120 = 1")
    suspend fun fetchZones(): List<Stop>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(stops: List<Stop>)

    /**
     * SQLite binds at most 999 values in one statement, so callers pass the didoks in chunks.
     */
    @Query("DELETE FROM Stop WHERE didok IN (:didoks)")
    suspend fun deleteByDidok(didoks: List<Int>)
}
