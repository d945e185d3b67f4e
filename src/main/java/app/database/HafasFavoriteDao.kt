package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.HafasFavorite

@Dao
interface HafasFavoriteDao {
    /**
     * A favourite already stored keeps its row as it is.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun save(favorite: HafasFavorite)

    /**
     * Counts one more use of the favourite.
     */
    @Query("UPDATE HafasFavorite SET countUsage = countUsage + 1 WHERE hafasId = :hafasId")
    suspend fun deleteUsedPlace(hafasId: String)
}
