/*
 * Packs twelve unrelated one-argument callbacks into one function object. The constructor fixes a
 * target and a mode number, and each invoke call casts target and its argument to the types that
 * mode expects. The view modes show, hide or attach views and return Unit. The string modes format
 * a collection element or a map entry. The database modes run a query on the SQLiteConnection
 * passed in and map its rows to PaymentMethod, Settings or UsedPlace objects. Only modes 0 and 6
 * always throw, and if the argument types don't match the mode, the cast fails when the function
 * is called.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.profile.SettingsClickAction
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionItemViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.UsedPlace
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.database.migration.ConverterUtils
import app.database.SettingsDao

/** Runs one of several unrelated callbacks, chosen by [type], on [target]. */
class DispatchingFunction(val target: Any?, val type: Int) : (Any?) -> Any? {

    /**
     * The branch depends only on the fixed type, so one instance always does the same thing; any
     * type outside 0 to 10, negative numbers included, falls through to the favourites query in
     * the else branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (type) {
            // Mode 0 (the purchased flag swaps a trip row's save and purchase groups) needs
            // HafasTripViewBinding's saveTripGroup and purchaseGroup, which exist nowhere; no code
            // builds this mode.
            0 -> throw UnsupportedOperationException("DispatchingFunction mode 0 is not available")
            // value must be a non-null Boolean; false uses GONE, so the message view also gives up
            // its layout space instead of merely becoming invisible.
            1 -> {
                (target as TrafficMessageView).visibility = if (value as Boolean) View.VISIBLE else View.GONE
                Unit
            }
            // Ignores value and changes only the item's two flags, setting visibility before
            // clearing the busy state.
            2 -> {
                val subscribedLineItem = target as TrafficTransportLinesSubscriptionItemViewModel
                subscribedLineItem.switchVisible.set(true)
                subscribedLineItem.switchBusy.set(false)
                Unit
            }
            // A nullable cast, so a null target makes this a no-op that still returns Unit; value
            // is ignored.
            3 -> {
                val settingsClickAction = target as SettingsClickAction?
                settingsClickAction?.invoke()
                Unit
            }
            // Attaches target to the group passed as value; Android's addView throws if the view
            // already has a parent, so a target can't be attached again before it is removed.
            4 -> {
                (value as ViewGroup).addView(target as View)
                Unit
            }
            // Builds a fresh view on every call, so calling this twice adds two copies to the
            // group.
            5 -> {
                val viewGroup = value as ViewGroup
                val activity = target as Activity
                // Inflating with a null root leaves the layout root's own LayoutParams unused;
                // addView below then gives it the group's default params.
                val layout = activity.layoutInflater.inflate(2131558455, null)
                // Both lookups resolve the same image view by id, first to set its picture and
                // then its spoken description from the activity's strings.
                layout.findViewById<AppCompatImageView>(2131361911).setImageResource(2131231672)
                layout.findViewById<AppCompatImageView>(2131361911).contentDescription = activity.getString(2131951762)
                viewGroup.addView(layout)
                Unit
            }
            // Mode 6 is the co-browsing SDK's own lambda (its info view's bounds, d_2 / x4.b_2 /
            // a4.l_2 / u4.b_2 / l4.SessionEvents), whose body is not in the app; no code builds it.
            6 -> throw UnsupportedOperationException("co-browsing SDK lambda (mode 6) is not available")
            // Formats one element for AbstractCollection.toString: an element that is the
            // collection itself prints as a marker instead of recursing without end, and a null
            // element prints "null".
            7 -> if (value === target as AbstractCollection<*>) "(this Collection)" else value.toString()
            // Formats one map entry as key=value; for example, key "a" whose value is the map
            // itself gives "a=(this Map)".
            8 -> {
                val entry = value as Map.Entry<*, *>
                val map = target as AbstractMap<*, *>
                val sb = StringBuilder()
                var key: Any? = entry.key
                // Uses identity (===) rather than equals, so only this very map object is
                // replaced; an equal but distinct map still prints its contents.
                if (key === map) {
                    key = "(this Map)"
                }
                sb.append(key)
                sb.append('=')
                var entryValue: Any? = entry.value
                if (entryValue === map) {
                    entryValue = "(this Map)"
                }
                sb.append(entryValue)
                sb.toString()
            }
            9 -> {
                // This branch closes only the statement it prepares here, never the connection it
                // is given.
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT * from PaymentMethod")
                try {
                    // Column indexes are looked up by name once, before the row loop; a missing
                    // column throws before any row is read.
                    val aliasIndex = getColumnIndexOrThrow(statement, "aliasPaymentMethod")
                    val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
                    val paymentMethods = ArrayList<PaymentMethod>()
                    while (statement.step()) {
                        val alias = if (statement.isNull(aliasIndex)) null else statement.getText(aliasIndex)
                        // A NULL alias, or a NULL uuid two lines below, makes !! throw, which
                        // drops the whole list; the finally block still closes the statement.
                        val savedPaymentMethod = SavedPaymentMethod.create(alias!!)
                        val uuid = if (statement.isNull(uuidIndex)) null else statement.getText(uuidIndex)
                        paymentMethods.add(PaymentMethod(savedPaymentMethod, uuid!!))
                    }
                    // The query has no ORDER BY, so the list follows whatever order SQLite
                    // returns; an empty table yields an empty list.
                    paymentMethods
                } finally {
                    statement.close()
                }
            }
            10 -> {
                val connection = value as SQLiteConnection
                val converterUtils = (target as SettingsDao).converterUtils
                // Settings is read as a one-row table: LIMIT 1 plus the single step() below map
                // only the first row, and an empty table returns null instead of a Settings.
                val statement = connection.prepare("SELECT * from Settings LIMIT 1")
                try {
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
                    // Arguments follow the Settings constructor order. Nullable text columns
                    // become null, and integer flags become true for any nonzero value (2 gives
                    // true, 0 gives false). List columns go through
                    // ConverterUtils.linesFromString, and JSON columns go through Gson with a
                    // TypeToken so the generic map or list type survives erasure.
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
                    // Runs whether the mapping succeeds or throws, for example on malformed JSON,
                    // so the statement is closed either way.
                    statement.close()
                }
            }
            else -> {
                val connection = value as SQLiteConnection
                // Returns only favourites, most recently used first; SQLite sorts NULL below every
                // value, so rows with a NULL lastUsed come last in this descending order.
                val statement = connection.prepare("SELECT * FROM UsedPlace WHERE favoriteAt IS NOT NULL ORDER BY lastUsed DESC")
                try {
                    val didokIndex = getColumnIndexOrThrow(statement, "didok")
                    val stopIndex = getColumnIndexOrThrow(statement, "stop")
                    val favoriteAtIndex = getColumnIndexOrThrow(statement, "favoriteAt")
                    val lastUsedIndex = getColumnIndexOrThrow(statement, "lastUsed")
                    val usedPlaces = ArrayList<UsedPlace>()
                    while (statement.step()) {
                        // The column is read as a Long and narrowed with toInt(), so a value
                        // beyond the Int range wraps around.
                        val didok = statement.getLong(didokIndex).toInt()
                        val stop = ConverterUtils.toStop(if (statement.isNull(stopIndex)) null else statement.getText(stopIndex))
                        val favoriteAt = if (statement.isNull(favoriteAtIndex)) null else statement.getLong(favoriteAtIndex)
                        // favoriteAt is still null-checked although the WHERE clause excludes
                        // NULLs, while lastUsed may really be NULL; if toStop returns null, !!
                        // throws and the whole list is lost.
                        usedPlaces.add(UsedPlace(didok, stop!!, favoriteAt, if (statement.isNull(lastUsedIndex)) null else statement.getLong(lastUsedIndex)))
                    }
                    usedPlaces
                } finally {
                    statement.close()
                }
            }
        }
    }
}
