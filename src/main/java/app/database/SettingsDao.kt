package app.database

import androidx.room.Dao
import androidx.room.Query
import ch.mnc.zvv.oneapp.models.Settings

@Dao
interface SettingsDao {
    @Query("SELECT * from Settings LIMIT 1")
    suspend fun getSettings(): Settings?
}
