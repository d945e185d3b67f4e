package app.dcc

import ch.datatrans.payment.api.DCCShowMode
import com.google.gson.Gson
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DateFormat
import java.util.Calendar
import provider.ContextProvider
import storage.UsageRecord

/**
 * When the card form offers a saved card the currency conversion (DCC): [handler] is the
 * merchant's choice; under SMART the card form counts how often the offer was shown for a card and
 * when last, a record kept in [state] under the card alias's [md5Key], dated with [dateFormat].
 */
class DccShowMode(val state: ContextProvider, val handler: DCCShowMode, val dateFormat: DateFormat) {

    /**
     * A missing key, or JSON that parses to null, gives a fresh record with count 1, dated today
     * by [dateFormat].
     */
    fun loadOrDefault(value: String): UsageRecord {
        val gson = Gson()
        val key = md5Key(value)
        var record: UsageRecord? = gson.fromJson(state.preferences.getString(key, null), UsageRecord::class.java)
        if (record == null) {
            val formatter: DateFormat = dateFormat
            val today = Calendar.getInstance()
            val date = formatter.format(today.time)
            record = UsageRecord()
            record.count = 1
            record.date = date
        }
        return record
    }

    companion object {
        @JvmStatic
        fun md5Key(value: String): String {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = value.toByteArray(Charsets.UTF_8)
            // BigInteger(1, …) reads the digest as positive, and toString(16) drops leading zero
            // digits, so a digest starting with 0x0f yields only 31 hex characters before padding.
            val hash = BigInteger(1, digest.digest(bytes)).toString(16)
            return "DTPL_DCC_JSON_" + hash.padStart(32, '0')
        }
    }
}
