/*
 * Declares the Room reads and writes for stored multicards; MulticardDao_Impl runs them. Every
 * query returns whole Multicard rows, and the two writes take one multicard each.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ch.mnc.zvv.oneapp.models.Multicard

@Dao
interface MulticardDao {
    /**
     * isHidden is stored as an integer, so 0 means not hidden.
     */
    @Query("SELECT * FROM Multicard WHERE isHidden = 0")
    suspend fun getAllNotHidden(): List<Multicard>

    /**
     * A purchaseTime exactly equal to minDate is included.
     */
    @Query("SELECT * FROM Multicard WHERE purchaseTime >= :minDate")
    suspend fun getAllSince(minDate: Long): List<Multicard>

    /**
     * A multicard is valid from its purchase.
     */
    @Query("SELECT * FROM Multicard WHERE purchaseTime >= :minTimeStamp")
    suspend fun findValidFrom(minTimeStamp: Long): List<Multicard>

    /**
     * The stored row is matched by its key. If no row matches, nothing changes.
     */
    @Update
    suspend fun updateMulticard(multicard: Multicard)

    /**
     * A new row that clashes with a stored one on a unique key replaces that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMulticard(multicard: Multicard)
}
