package app.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import ch.mnc.zvv.oneapp.models.AboPushNotification

/**
 * The alarm and notification codes are the abo's leistungsId.
 */
@Dao
interface AboPushNotificationDao {
    @Query("SELECT * FROM AboPushNotification")
    suspend fun getAll(): List<AboPushNotification>

    @Query("SELECT * FROM AboPushNotification WHERE leistungsId = :leistungsId")
    suspend fun find(leistungsId: String): AboPushNotification?

    @Query("SELECT * FROM AboPushNotification WHERE leistungsId = :leistungsId")
    suspend fun getNotification(leistungsId: String): AboPushNotification?

    @Update
    suspend fun update(notification: AboPushNotification)
}
