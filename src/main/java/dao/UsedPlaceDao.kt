package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ch.mnc.zvv.oneapp.models.UsedPlace

@Dao
interface UsedPlaceDao {
    @Update
    suspend fun update(usedPlace: UsedPlace)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun createOrUpdate(usedPlace: UsedPlace)

    /**
     * Favourites, and the places used since the given time, the last used first.
     */
    @Query("SELECT * FROM UsedPlace WHERE favoriteAt IS NOT NULL OR lastUsed >= :since ORDER BY lastUsed DESC")
    fun observeFavoriteOrUsedPlacesSince(since: Long): LiveData<List<UsedPlace>>
}
