package database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.SavedTrip

@Dao
interface SavedTripDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(trip: SavedTrip)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trips: List<SavedTrip>)

    @Delete
    suspend fun delete(trip: SavedTrip)

    @Delete
    suspend fun deleteAll(trips: List<SavedTrip>)

    @Query("SELECT * FROM SavedTrip ORDER BY initialDepartingTime")
    suspend fun getAll(): List<SavedTrip>
}
