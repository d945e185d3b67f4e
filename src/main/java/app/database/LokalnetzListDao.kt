package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.Kurzstrecke

/**
 * The short-distance (Kurzstrecke) table: for each departure didok the didoks reachable from it.
 */
@Dao
interface LokalnetzListDao {
    @Query("SELECT * FROM Kurzstrecke WHERE didokFrom = :didokFrom")
    suspend fun getKurzstrecke(didokFrom: Int): Kurzstrecke?

    @Query("DELETE FROM Kurzstrecke")
    suspend fun deleteAll()

    @Insert
    suspend fun insertAll(kurzstrecken: List<Kurzstrecke>)
}
