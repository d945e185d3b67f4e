/*
 * Stores and reads the app's settings row. insert goes through insertAdapter and deleteAll through
 * a raw DELETE, each in a writable transaction. getSettings prepares its query directly, looks up
 * every column index by name and builds Settings from the first row. It decodes the list columns
 * with ConverterUtils.linesFromString and the map and object columns with Gson. Each path closes
 * its statement in a finally block, so a failed lookup or step still releases it.
 */
package app.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.database.migration.ConverterUtils
import ch.mnc.zvv.oneapp.models.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The Settings table holds one row.
 */
@Dao
class SettingsDao(@JvmField val db: RoomDatabase) {
    @JvmField val converters = ConverterUtils()
    /**
     * Same instance as converters, under a second name.
     */
    @JvmField val converterUtils = converters
    @JvmField val insertAdapter = EntityInsertAdapter(this, 6)

    suspend fun insert(settings: Settings) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, settings)
    }

    /**
     * Removes every row, not only the first, so an insert after it writes the replacement into an
     * empty table.
     */
    suspend fun deleteAll() = performSuspending(db, false, true) { connection ->
        val statement = connection.prepare("DELETE FROM Settings")
        // The DELETE needs one step. The finally block closes the statement even when step throws.
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    @Query("SELECT * from Settings LIMIT 1")
    suspend fun getSettings(): Settings? = performSuspending(db, true, false) { connection ->
        val statement = connection.prepare("SELECT * from Settings LIMIT 1")
        try {
            // getColumnIndexOrThrow throws when a column is missing. A table lacking any one of
            // these 23 columns therefore fails before any row is read.
            val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
            val timeIndex = getColumnIndexOrThrow(statement, "time")
            val displayTicketZoneIndex = getColumnIndexOrThrow(statement, "lokalnetzDisplayTicketZone")
            val daysOffIndex = getColumnIndexOrThrow(statement, "daysOff")
            val blockMessageIndex = getColumnIndexOrThrow(statement, "blockOneappMessage")
            val minVersionIndex = getColumnIndexOrThrow(statement, "minOneappVersion")
            val messagesOfTheDayIndex = getColumnIndexOrThrow(statement, "oneappMessagesOfTheDayV2")
            val phoneNumberTokenObsoleteIndex = getColumnIndexOrThrow(statement, "phoneNumberTokenObsolete")
            val canceledMulticardsIndex = getColumnIndexOrThrow(statement, "canceledMulticards")
            val allStopsFingerprintIndex = getColumnIndexOrThrow(statement, "allStopsFingerprint")
            val crashFixedIndex = getColumnIndexOrThrow(statement, "crashFixedByExistingUpdate")
            val urlsIndex = getColumnIndexOrThrow(statement, "urls")
            val interactionCenterGroupsIndex = getColumnIndexOrThrow(statement, "interactionCenterGroups")
            val cicoProblemReasonsIndex = getColumnIndexOrThrow(statement, "cicoProblemReasons")
            val forcedUpdateMessageIndex = getColumnIndexOrThrow(statement, "forcedUpdateMessage")
            val immediateValidityToleranceIndex = getColumnIndexOrThrow(statement, "immediateValidityTolerance")
            val realtimeNoteKeysIndex = getColumnIndexOrThrow(statement, "realtimeNoteKeys")
            val allowStartRalderelConversationIndex = getColumnIndexOrThrow(statement, "allowStartRalderelConversation")
            val hideZvvBonusIndex = getColumnIndexOrThrow(statement, "hideZvvBonus")
            val expirationOneMonthIndex = getColumnIndexOrThrow(statement, "multicardInfoExpirationOneMonth")
            val expirationOneWeekIndex = getColumnIndexOrThrow(statement, "multicardInfoExpirationOneWeek")
            val autoRefundSuccessIndex = getColumnIndexOrThrow(statement, "multicardExpiredAutoRefundInfoSuccess")
            val autoRefundFailureIndex = getColumnIndexOrThrow(statement, "multicardExpiredAutoRefundInfoFailure")
            // LIMIT 1 and a single step mean an empty table returns null. Nullable text columns
            // are checked with isNull first. linesFromString turns NULL into an empty list, while
            // Gson.fromJson of null gives null for both maps and the group list.
            // allStopsFingerprint is read with getText and no NULL check, so it is expected to be
            // set. Flags stored as integers read true for any non-zero value, and minOneappVersion
            // is narrowed to Int.
            if (statement.step()) Settings(
                if (statement.isNull(uuidIndex)) null else statement.getText(uuidIndex),
                statement.getLong(timeIndex),
                statement.getLong(displayTicketZoneIndex).toInt() != 0,
                ConverterUtils.linesFromString(if (statement.isNull(daysOffIndex)) null else statement.getText(daysOffIndex)),
                if (statement.isNull(blockMessageIndex)) null else statement.getText(blockMessageIndex),
                statement.getLong(minVersionIndex).toInt(),
                Gson().fromJson(if (statement.isNull(messagesOfTheDayIndex)) null else statement.getText(messagesOfTheDayIndex), object : TypeToken<Map<String, List<Settings.MessageOfTheDay>>>() {}.type),
                statement.getLong(phoneNumberTokenObsoleteIndex).toInt() != 0,
                ConverterUtils.linesFromString(if (statement.isNull(canceledMulticardsIndex)) null else statement.getText(canceledMulticardsIndex)),
                statement.getText(allStopsFingerprintIndex),
                statement.getLong(crashFixedIndex).toInt() != 0,
                Gson().fromJson(if (statement.isNull(urlsIndex)) null else statement.getText(urlsIndex), object : TypeToken<Map<String, String>>() {}.type),
                Gson().fromJson(if (statement.isNull(interactionCenterGroupsIndex)) null else statement.getText(interactionCenterGroupsIndex), object : TypeToken<ArrayList<Settings.InteractionCenterGroup>>() {}.type),
                ConverterUtils.linesFromString(if (statement.isNull(cicoProblemReasonsIndex)) null else statement.getText(cicoProblemReasonsIndex)),
                if (statement.isNull(forcedUpdateMessageIndex)) null else statement.getText(forcedUpdateMessageIndex),
                statement.getLong(immediateValidityToleranceIndex),
                ConverterUtils.linesFromString(if (statement.isNull(realtimeNoteKeysIndex)) null else statement.getText(realtimeNoteKeysIndex)),
                statement.getLong(allowStartRalderelConversationIndex).toInt() != 0,
                statement.getLong(hideZvvBonusIndex).toInt() != 0,
                ConverterUtils.linesFromString(if (statement.isNull(expirationOneMonthIndex)) null else statement.getText(expirationOneMonthIndex)),
                ConverterUtils.linesFromString(if (statement.isNull(expirationOneWeekIndex)) null else statement.getText(expirationOneWeekIndex)),
                ConverterUtils.linesFromString(if (statement.isNull(autoRefundSuccessIndex)) null else statement.getText(autoRefundSuccessIndex)),
                ConverterUtils.linesFromString(if (statement.isNull(autoRefundFailureIndex)) null else statement.getText(autoRefundFailureIndex))
            ) else null
        } finally {
            // The statement is closed whether or not Settings is built, including when Gson or an
            // index lookup throws.
            statement.close()
        }
    }
}
