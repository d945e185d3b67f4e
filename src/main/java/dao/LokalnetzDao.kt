package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.Lokalnetz

@Dao
interface LokalnetzDao {
    @Query("SELECT * FROM Lokalnetz WHERE name = :name")
    suspend fun getLocalNetzById(name: String): Lokalnetz

    @Query("DELETE FROM Lokalnetz")
    suspend fun deleteAll()

    @Insert
    suspend fun insertAll(lokalnetze: List<Lokalnetz>)
}
