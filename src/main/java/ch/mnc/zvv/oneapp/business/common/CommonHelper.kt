/*
 * Provides byte and path helpers built on okio, a mapping from java.util.logging levels to Android
 * log priorities, and launchers that pack extras into a Bundle and start an activity. CommonHelper
 * takes its behaviour from the integer passed to its constructor. It acts as a Room auto-migration
 * spec whose post-migration SQL depends on that integer. It is also a Sentry client report
 * recorder that records nothing, and a logger that writes either to standard output or to Logcat.
 * Its companion forwards to the top-level functions with @JvmStatic, so Java code can call them as
 * static methods.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.timetable.DistanceLimit
import ch.mnc.zvv.oneapp.business.timetable.DistanceRadius
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import okio.Path
import okio.Path.Companion.toPath
import androidx.activity.result.ActivityResultLauncher
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import io.sentry.DataCategory
import io.sentry.SentryEnvelope
import io.sentry.SentryEnvelopeItem
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.IClientReportRecorder
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level

/**
 * Goes through the file's string form, so the path is exactly what File.toString gives, whether
 * relative or absolute.
 */
fun fileToPath(file: File): Path {
    return toPath(file.toString())
}

/**
 * The string is written to and read back from an okio Buffer as UTF-8, then parsed with normalize
 * set to false, so segments such as ".." are kept rather than resolved.
 */
fun toPath(str: String): Path {
    val buffer = Buffer().writeUtf8(str)
    return buffer.readUtf8().toPath(false)
}

/**
 * Each pair of characters becomes one byte, high digit first: "1f" gives 1 shl 4 plus 15, which is
 * 31. An odd length fails the require with IllegalArgumentException, and any non-hex character
 * throws from decodeHexDigit.
 */
fun decodeHex(str: String): ByteString {
    require(str.length % 2 == 0) { "Unexpected hex string: $str" }

    val result = ByteArray(str.length / 2)
    for (i in result.indices) {
        val d1 = decodeHexDigit(str[i * 2]) shl 4
        val d2 = decodeHexDigit(str[i * 2 + 1])
        // Sums above 127 wrap to negative bytes when narrowed, so "ff" (255) is stored as -1.
        result[i] = (d1 + d2).toByte()
    }
    return result.toByteString()
}

/**
 * Accepts both the standard alphabet ('+', '/') and the URL-safe one ('-', '_') and skips
 * whitespace anywhere; any other character returns null instead of throwing.
 */
fun decodeBase64(str: String): ByteString? {
    // Ignore trailing '=' padding and whitespace.
    var limit = str.length
    while (limit > 0) {
        val c = str[limit - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break
        }
        limit--
    }

    // If the input includes whitespace, this output array will be longer than necessary.
    val out = ByteArray((limit * 6L / 8L).toInt())
    // outCount is the next write index into out; inCount counts only alphabet characters, because
    // whitespace leaves the loop body through continue before the increment.
    var outCount = 0
    var inCount = 0

    // word is never cleared, and each character shifts it left by 6, so older bits overflow off
    // the top of the Int. Its low 24 bits still always hold the last four characters, and those
    // are the only bits the extraction below reads.
    var word = 0
    for (pos in 0 until limit) {
        val c = str[pos]

        val bits = when (c) {
            in 'A'..'Z' -> c - 'A'
            in 'a'..'z' -> c - 'a' + 26
            in '0'..'9' -> c - '0' + 52
            '+', '-' -> 62
            '/', '_' -> 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }

        // Append this char's 6 bits to the word.
        word = word shl 6 or bits

        // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
        inCount++
        if (inCount % 4 == 0) {
            // Bits 16 to 23 of word form the group's first byte, and toByte drops everything above
            // them. For "TWFu" the low 24 bits are 0x4D616E, which gives the bytes 77, 97 and 110.
            out[outCount++] = (word shr 16).toByte()
            out[outCount++] = (word shr 8).toByte()
            out[outCount++] = word.toByte()
        }
    }

    // These are the characters left after the last full group. One leftover carries only 6 bits
    // and cannot make a byte, so the input is rejected; zero leftovers need no extra output.
    when (inCount % 4) {
        // A single leftover char can't be decoded.
        1 -> return null
        2 -> {
            // Two characters carry 12 bits; shl 12 then shr 16 keeps the top 8 and drops the 4
            // padding bits. For "TQ" the word is 19 shl 6 or 16, which is 1232, and the byte is
            // 77.
            out[outCount++] = (word shl 12 shr 16).toByte()
        }
        3 -> {
            // Three characters carry 18 bits. Shifting by 6 turns them into a 24-bit group whose
            // last byte is only padding, so just the first two bytes are written.
            word = word shl 6
            out[outCount++] = (word shr 16).toByte()
            out[outCount++] = (word shr 8).toByte()
        }
    }

    // out was sized from the trimmed length, so it is too long only when whitespace inside the
    // input was skipped; only then is the array copied.
    if (outCount == out.size) return out.toByteString()
    return out.copyOf(outCount).toByteString()
}

fun encodeUtf8(s: String): ByteString {
    return s.toByteArray(Charsets.UTF_8).toByteString()
}

/**
 * Writes the arrays in argument order into one buffer; with no arguments the result is an empty
 * array.
 */
fun concat(vararg arrays: ByteArray): ByteArray {
    val output = ByteArrayOutputStream()
    arrays.forEach { a ->
        output.write(a)
    }
    return output.toByteArray()
}

// Maps a java.util.logging level to an android.util.Log priority.
fun levelToPriority(level: Level): Int {
    val value = level.intValue()
    // The thresholds follow the standard Level values. FINEST (300) maps to VERBOSE, FINE (500)
    // and CONFIG (700) to DEBUG, INFO (800) to INFO and WARNING (900) to WARN. SEVERE (1000) and
    // anything higher, including OFF, map to ERROR.
    if (value < 800) {
        if (value < 500) {
            return Log.VERBOSE
        }
        return Log.DEBUG
    }
    if (value < 900) {
        return Log.INFO
    }
    if (value < 1000) {
        return Log.WARN
    }
    return Log.ERROR
}

/**
 * relationOffers is copied into a new ArrayList before bundling; nulls for orderType or the
 * traveller list are bundled as they are.
 */
fun startViaSelection(context: Context, orderType: OrderType?, relationOffers: ArrayList<*>, novaOrder: NovaOrder, selectedTravellerList: List<Traveller>?) {

    val pairs: Array<Pair<String, Any?>> = arrayOf(
        "BUNDLE_NOVA_RELATION_OFFER_GROUP" to ArrayList(relationOffers),
        "BUNDLE_RESOURCE_TYPE" to orderType,
        "BUNDLE_NOVA_ORDER" to novaOrder,
        "SELECTED_TRAVELLERS" to selectedTravellerList
    )
    val intent = Intent(context, ViaSelectionActivity::class.java)
    intent.putExtras(bundleOf(*pairs))

    context.startActivity(
        intent,
    )
}

fun startProductRefundOverview(context: Context, product: ProductRefund, novaSavOffer: NovaSavOffer, paymentMethodType: String, selectedTraveller: Traveller?) {
    val pairs: Array<Pair<String, Any?>> = arrayOf(
        "BUNDLE_PRODUCT" to product,
        "BUNDLE_NOVA_SAV_OFFER" to novaSavOffer,
        "BUNDLE_PAYMENT_METHOD_TYPE" to paymentMethodType,
        "BUNDLE_TRAVELLER" to selectedTraveller
    )
    val intent = Intent(context, ProductRefundOverviewActivity::class.java)
    intent.putExtras(bundleOf(*pairs))

    context.startActivity(
        intent,
    )
}

/**
 * The cast erases the launcher's input type so that a Pair of request and integer can be passed. A
 * launcher registered for another input still receives this pair, and any mismatch only shows when
 * its contract uses the pair.
 */
fun launchRequest(launcher: ActivityResultLauncher<*>, request: StopRequestType, integer: Int?) {
    @Suppress("UNCHECKED_CAST")
    (launcher as ActivityResultLauncher<Any?>).launch(Pair(request, integer))
}

/**
 * The default time is computed on each call that omits it, so it is the current moment in
 * milliseconds; the via stop goes under the key "via1".
 */
fun startTimetable(
    context: Context,
    stopFrom: Stop?,
    stopTo: Stop?,
    stopVia: Stop? = null,
    forceFirstClass: Boolean = false,
    time: Long = DateUtils2.createCalendar().timeInMillis,
    options: TimetableOptions? = null,
) {
    val pairs: Array<Pair<String, Any?>> =
        arrayOf(
            "BUNDLE_STOP_ORIGIN" to stopFrom,
            "BUNDLE_STOP_DESTINATION" to stopTo,
            "via1" to stopVia,
            "BUNDLE_FORCE_1STCLASS" to forceFirstClass,
            "BUNDLE_TRAVEL_TIME" to time,
            "BUNDLE_OPTIONS" to options,
        )

    val intent = Intent(context, TimetableActivity::class.java)
    intent.putExtras(bundleOf(*pairs))
    context.startActivity(intent)
}

/**
 * Compares floats exactly and throws NoSuchElementException when no DistanceLimit has that value.
 */
fun findByValue(value: Float): DistanceLimit = DistanceLimit.values().first { it.value == value }

/**
 * The suffix test ignores case, so "A.CLASS" counts as a class file and the function returns
 * false.
 */
fun isNotClassFile(file: Path): Boolean {
    return !file.name.endsWith(".class", ignoreCase = true)
}

fun toByteString(data: ByteArray): ByteString {
    return data.toByteString()
}

// The behaviour of each member depends on the type passed to the constructor.
class CommonHelper(val type: Int) :
    IClientReportRecorder,
    AutoMigrationSpec {

    /**
     * Sets type to 18, which takes the non-16 branch in onPostMigrate and the non-23 branch in
     * both log methods.
     */
    constructor(source: Any?) : this(18) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Returns the envelope unchanged; together with the empty record methods, this recorder
     * attaches and counts nothing.
     */
    override fun attachReportToEnvelope(value: SentryEnvelope): SentryEnvelope {
        return value
    }

    fun a(): Boolean {
        return true
    }

    override fun recordLostEnvelopeItem(reason: DiscardReason, item: SentryEnvelopeItem?) {}

    /**
     * Room runs this after an auto-migration. Type 16 deletes every Traveller row whose type is
     * not 'PERSON'; any other type resets oneappMessagesOfTheDayV2 to '{}' in every Settings row.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        when (type) {
            16 -> db.execSQL("DELETE FROM Traveller WHERE type != 'PERSON'")
            else -> db.execSQL("UPDATE Settings SET oneappMessagesOfTheDayV2 = '{}'")
        }
    }

    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {}

    override fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long) {}

    /**
     * Type 23 prints to standard output with the level as a prefix, even for Level.OFF. Every
     * other type drops OFF and sends the rest to Logcat under the tag "EventBus", at the priority
     * levelToPriority picks.
     */
    fun log(level: Level, msg: String) {
        when (type) {
            23 -> System.out.println("[$level] $msg")
            else -> if (level != Level.OFF) {
                Log.println(levelToPriority(level), "EventBus", msg)
            }
        }
    }

    /**
     * Uses the same routing as the two-argument log; the throwable's stack trace is printed after
     * the message or appended to it after a newline.
     */
    fun log(level: Level, msg: String, th: Throwable) {
        when (type) {
            23 -> {
                System.out.println("[$level] $msg")
                th.printStackTrace(System.out)
            }
            else -> if (level != Level.OFF) {
                Log.println(levelToPriority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th))
            }
        }
    }

    override fun recordLostEnvelope(reason: DiscardReason, envelope: SentryEnvelope?) {}

    fun shutdown() {}

    enum class ListType { DIRECT }

    enum class ExtraType { NONE }

    companion object {
        /**
         * The companion members share names with the top-level functions, so each call is fully
         * qualified; an unqualified call would resolve to the companion member itself and recurse.
         */
        @JvmStatic
        fun launchRequest(launcher: ActivityResultLauncher<*>, request: StopRequestType, integer: Int?) =
            ch.mnc.zvv.oneapp.business.common.launchRequest(launcher, request, integer)

        @JvmStatic
        @JvmOverloads
        fun startTimetable(
            context: Context,
            stopFrom: Stop?,
            stopTo: Stop?,
            stopVia: Stop? = null,
            forceFirstClass: Boolean = false,
            time: Long = DateUtils2.createCalendar().timeInMillis,
            options: TimetableOptions? = null,
        ) = ch.mnc.zvv.oneapp.business.common.startTimetable(context, stopFrom, stopTo, stopVia, forceFirstClass, time, options)

        /** Java callers' form of [startTimetable]: bit 8 of [defaults] drops the via stop, 32 the time, 64 the options. */
        @JvmStatic
        fun openTimetable(context: Context, stopFrom: Stop?, stopTo: Stop?, stopVia: Stop?, time: Long, options: TimetableOptions?, defaults: Int) =
            startTimetable(
                context, stopFrom, stopTo,
                stopVia = if (defaults and 8 != 0) null else stopVia,
                time = if (defaults and 32 != 0) DateUtils2.createCalendar().timeInMillis else time,
                options = if (defaults and 64 != 0) null else options,
            )

        @JvmStatic
        fun startViaSelection(context: Context, orderType: OrderType?, relationOffers: ArrayList<*>, novaOrder: NovaOrder, selectedTravellerList: List<Traveller>?) =
            ch.mnc.zvv.oneapp.business.common.startViaSelection(context, orderType, relationOffers, novaOrder, selectedTravellerList)

        @JvmStatic
        fun startProductRefundOverview(context: Context, product: ProductRefund, novaSavOffer: NovaSavOffer, paymentMethodType: String, selectedTraveller: Traveller?) =
            ch.mnc.zvv.oneapp.business.common.startProductRefundOverview(context, product, novaSavOffer, paymentMethodType, selectedTraveller)

        @JvmStatic
        fun findByValue(value: Float): DistanceLimit = ch.mnc.zvv.oneapp.business.common.findByValue(value)

        /**
         * Spreads the vararg back out so that concat receives the same arrays.
         */
        @JvmStatic
        fun concat2(vararg arrays: ByteArray): ByteArray = concat(*arrays)
    }
}

/**
 * Accepts either case, so 'B' and 'b' both give 11; anything else, such as 'g', throws
 * IllegalArgumentException.
 */
private fun decodeHexDigit(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/** The stop-search and timetable launchers of [CommonHelper] under the name some callers use. */
typealias StopNavigation = CommonHelper
