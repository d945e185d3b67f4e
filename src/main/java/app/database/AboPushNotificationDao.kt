/*
 * Reads and writes AboPushNotification rows through Room's connection API. Reads run read-only and
 * outside a transaction, and map each row with row, using column indexes looked up by name. Writes
 * run in a writable transaction, either through AboPushNotificationWriteTask or through
 * updateAdapter. updateAdapter reuses insertionAdapter's binding for its first five placeholders,
 * so the two must agree on column order.
 */
package app.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ch.mnc.zvv.oneapp.models.AboPushNotification

/**
 * The alarm and notification codes are the abo's leistungsId.
 */
@Dao
class AboPushNotificationDao(@JvmField val db: RoomDatabase) {
    @JvmField val insertionAdapter = AboPushNotificationInsertAdapter()
    @JvmField val deletionAdapter = MultiEntityDeletionAdapter(0)

    /** Writes every column of the row with the notification's uuid. */
    @JvmField val updateAdapter = object : androidx.room.EntityDeleteOrUpdateAdapter<AboPushNotification>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `AboPushNotification` SET `name` = ?,`leistungsId` = ?,`firstPushTime` = ?,`secondPushTime` = ?,`uuid` = ? WHERE `uuid` = ?"

        override fun bind(statement: SQLiteStatement, entity: AboPushNotification) {
            insertionAdapter.bind(statement, entity)
            // Placeholder 6 is the WHERE uuid, so the row is matched by the entity's current uuid.
            // Placeholders 1 to 5 are filled by insertionAdapter.bind above.
            statement.bindText(6, entity.uuid)
        }
    }

    @Query("SELECT * FROM AboPushNotification")
    suspend fun getAll(): List<AboPushNotification> = performSuspending(db, true, false) { connection ->
        connection.query("SELECT * FROM AboPushNotification", {}) { statement ->
            val columns = statement.columnIndexes("name", "leistungsId", "firstPushTime", "secondPushTime", "uuid")
            statement.readAll { row(it, columns) }
        }
    }

    /**
     * Same query and result as getNotification, which it calls.
     */
    @Query("SELECT * FROM AboPushNotification WHERE leistungsId = :leistungsId")
    suspend fun find(leistungsId: String): AboPushNotification? = getNotification(leistungsId)

    @Query("SELECT * FROM AboPushNotification WHERE leistungsId = :leistungsId")
    suspend fun getNotification(leistungsId: String): AboPushNotification? = performSuspending(db, true, false) { connection ->
        connection.query("SELECT * FROM AboPushNotification WHERE leistungsId = ?", { it.bindText(1, leistungsId) }) { statement ->
            val columns = statement.columnIndexes("name", "leistungsId", "firstPushTime", "secondPushTime", "uuid")
            // readFirst steps once, so no match gives null, and of several rows with the same
            // leistungsId only the first is returned.
            statement.readFirst { row(it, columns) }
        }
    }

    suspend fun insert(notification: AboPushNotification) {
        performSuspending(db, false, true, AboPushNotificationWriteTask(this, notification, 1))
    }

    @Update
    suspend fun update(notification: AboPushNotification) = performSuspending(db, false, true) { connection ->
        updateAdapter.handle(connection, notification)
        // handle returns a row count, which Unit discards. A uuid matching no row changes nothing
        // and raises no error.
        Unit
    }

    suspend fun delete(notification: AboPushNotification) {
        performSuspending(db, false, true, AboPushNotificationWriteTask(this, notification, 0))
    }

    /**
     * The indexes arrive in the order name, leistungsId, firstPushTime, secondPushTime, uuid,
     * which must match the constructor's parameter order.
     */
    private fun row(statement: SQLiteStatement, columns: IntArray) = AboPushNotification(
        statement.getText(columns[0]),
        statement.getText(columns[1]),
        statement.getLong(columns[2]),
        statement.getLong(columns[3]),
        statement.getText(columns[4]),
    )
}
