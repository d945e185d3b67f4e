/*
 * Builds, parses and formats dates and times in the Europe/Zurich zone, with one shared
 * millisecond offset that shifts what counts as the current time. createCalendar is the source of
 * "now": it reads the device clock, sets the Zurich zone and adds debugTimeOffsetMillis when that
 * is set; most helpers start from it and then overwrite its time when they are handed one.
 * Patterns become SimpleDateFormat objects through createFormat, which fixes the app locale and
 * the Zurich zone. DateUtils2 and the Long extensions at the end expose these same functions under
 * further names for Kotlin and Java callers.
 */
package ch.mnc.zvv.oneapp.extensions

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.models.enums.AgeCategory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Shared mutable offset added to every calendar from createCalendar; null means no shift.
 * DateUtils2.debugTimeOffsetMillis and DateUtils2.offset both read and write this one variable.
 */
var debugTimeOffsetMillis: Long? = null

val zurichTimeZone: TimeZone = TimeZone.getTimeZone("Europe/Zurich")

/**
 * Each call returns a new Calendar at device time plus the offset, e.g. an offset of 60000 puts
 * "now" one minute ahead.
 */
fun createCalendar() =
    Calendar.getInstance().apply {
        timeZone = zurichTimeZone
        debugTimeOffsetMillis?.let {
            timeInMillis += it
        }
    }

/** The current time as [createCalendar] gives it, under the names the callers use. */
fun calendarNow(): Calendar = createCalendar()

fun getCalendar(): Calendar = createCalendar()

fun getLocalDate(): Calendar = createCalendar()

/**
 * A new formatter per call, so no SimpleDateFormat instance is shared between callers or threads.
 */
fun String.createFormat() =
    SimpleDateFormat(this, getLocale()).apply {
        timeZone = zurichTimeZone
    }

/**
 * The offset added by createCalendar has no effect here because the time is overwritten; only the
 * Zurich zone matters for which day the instant falls on.
 */
fun Long.getDayOfYear(): Int {
    val cal = createCalendar()
    cal.timeInMillis = this
    return cal.get(Calendar.DAY_OF_YEAR)
}

/**
 * A string that fails to parse as yyyy-MM-dd gives null instead of throwing, and a parsed one is
 * re-rendered in the localized date_format pattern.
 */
fun String.reformatDate(): String? {
    val dateLong = try {
        parseDate()
    } catch (e: ParseException) {
        null
    }
    return dateLong?.let {
        createLocalizedFormat().format(dateLong)
    }
}

fun formatQuotedOffset(millis: Long) = "${formatTimeOffset(millis)}'"

/**
 * Sign plus whole minutes, truncated toward zero: 300000 gives "+5", 90000 gives "+1", -120000
 * gives "-2", and 0 gives "+0".
 */
fun formatTimeOffset(millis: Long): String {
    val minStr = if (millis < 0) "" else "+"
    return "$minStr${millis / 60000}"
}

fun formatIsoDateMillis(millis: Long) = "yyyy-MM-dd".createFormat().format(Date(millis))

fun formatLocalizedDate(millis: Long) = AppUtils.getAppContext().getString(R.string.format_date)
    .createFormat()
    .format(millis)

fun formatLocalizedDateLong(millis: Long) = AppUtils.getAppContext().getString(R.string.format_date_long)
    .createFormat()
    .format(millis)

/**
 * A null duration gives the no_data_info text. Otherwise minutes are truncated, e.g. 5400000 ms is
 * 90 minutes and gives "1 h 30 min" with the units of formatDurationHours.
 */
fun formatDuration(
    millis: Long?,
    hString: String,
    minString: String,
): String {
    val durationString =
        millis?.let {
            val minutes = millis / 1000 / 60
            if (minutes < 60) {
                "$minutes$minString"
            } else {
                val totalHours = minutes / 60
                if (totalHours < 24) {
                    val restMin = minutes - totalHours * 60
                    "$totalHours$hString $restMin$minString"
                } else {
                    // Example with 1565 minutes: totalHours 26, restHours 2, restMin 1565 - 1560 =
                    // 5, days 1, so "1 <format_day> 2 h 5 min"; two or more days use format_days
                    // instead.
                    val restHours = totalHours % 24
                    val restMin = minutes - totalHours * 60
                    val days = totalHours / 24
                    if (days == 1L) {
                        "$days ${AppUtils.getAppContext().getString(R.string.format_day)} $restHours$hString $restMin$minString"
                    } else {
                        "$days ${AppUtils.getAppContext().getString(R.string.format_days)} $restHours$hString $restMin$minString"
                    }
                }
            }
        }

    return durationString ?: CommonUtils.getStringResource(R.string.no_data_info, "getString(...)")
}

fun formatDurationHours(millis: Long?) = formatDuration(millis, " h", " min")

fun formatTime(time: Long) = createLocalizedFormat().format(time)

fun formatDateTimeHm(time: Long) = "${AppUtils.getAppContext().getString(R.string.date_format)} HH:mm".createFormat().format(time)

fun formatDateTimeHms(time: Long) = "${AppUtils.getAppContext().getString(R.string.date_format)} HH:mm:ss".createFormat().format(time)

fun formatHourMinute(time: Long) = "HH:mm".createFormat().format(time)

fun createLocalizedFormat() =
    AppUtils.getAppContext()
        .getString(R.string.date_format)
        .createFormat()

/** yyyy-MM-dd */
fun Date.formatIsoDate(): String = "yyyy-MM-dd".createFormat().format(this)

fun Calendar.toLocalDateTime() = LocalDateTime.ofInstant(toInstant(), timeZone.toZoneId())

/**
 * The reference time is regeliataryTime when given, else the current device time; unlike
 * createCalendar, no debug offset is added.
 */
fun getAgeCategory(
    birthDate: Long,
    regeliataryTime: Long?,
): AgeCategory {
    val now =
        Calendar.getInstance().apply {
            timeZone = zurichTimeZone
            regeliataryTime?.let {
                timeInMillis = it
            }
        }
    // rbd is the sixteenth birthday; the category is chosen by checking the sixteenth birthday
    // first, then the sixth. Someone aged ten has a sixteenth birthday after now and a sixth
    // birthday before it, so the result is SixToSixteen.
    val rbd =
        Calendar.getInstance().apply {
            timeZone = zurichTimeZone
            timeInMillis = birthDate
            add(Calendar.YEAR, 16)
        }
    // before is strict, so at exactly the birthday instant the older category does not yet apply.
    if (rbd.before(now)) {
        return AgeCategory.OverSixteen
    }
    // rbd is reset to the birth date before adding six years; adding six to the already shifted
    // calendar would land on the twenty-second birthday.
    rbd.timeInMillis = birthDate
    rbd.add(Calendar.YEAR, 6)
    if (rbd.before(now)) {
        return AgeCategory.SixToSixteen
    }
    return AgeCategory.NewbornToSix
}

/**
 * True when every listed field matches; with no fields given it returns true.
 */
fun allFieldsEqual(
    a: Calendar,
    b: Calendar,
    vararg fields: Int,
): Boolean {
    for (field in fields) {
        if (a[field] != b[field]) return false
    }
    return true
}

fun isSameDay(
    date1: Date,
    date2: Date,
): Boolean {
    // These calendars use the device default zone, not Zurich and not the offset, so the result
    // can differ from isSameDayAsToday near midnight.
    val cal1 = Calendar.getInstance()
    cal1.time = date1
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
        cal1[Calendar.MONTH] == cal2[Calendar.MONTH] &&
        cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
}

/**
 * Both sides are in Zurich time; today includes the offset, while timeCal loses it when its time
 * is overwritten. Year plus day of year identifies the calendar day.
 */
fun isSameDayAsToday(time: Long): Boolean {
    val today = createCalendar()
    val timeCal = createCalendar()
    timeCal.timeInMillis = time
    return allFieldsEqual(today, timeCal, Calendar.YEAR, Calendar.DAY_OF_YEAR)
}

/** (yyyy-MM-dd) */
fun String.parseDate(): Long? {
    // A ParseException from an unparseable string is not caught here and reaches the caller.
    val date = "yyyy-MM-dd".createFormat().parse(this)
    return date?.time
}

/**
 * Expects "yyyy-MM-dd HH:mm" in Zurich time; any parse failure gives null.
 */
fun String.parseDateTime(): Long? {
    return try {
        val date =
            "yyyy-MM-dd HH:mm".createFormat().parse(this)
        date?.time
    } catch (e: ParseException) {
        AppUtils.getAppContext().getString(R.string.date_format)
        null
    }
}

/**
 * Zeroes only seconds and milliseconds; hours and minutes are kept.
 */
fun clearSeconds(cal: Calendar) {
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
}

/**
 * The offset from createCalendar is replaced by dateTime, so only the Zurich zone carries over.
 */
fun calendarFrom(dateTime: Date) = createCalendar().apply { time = dateTime }

/**
 * Converts the date to midnight at its start in Zurich.
 */
fun LocalDate.toDate(): Date = Date.from(atStartOfDay(zurichTimeZone.toZoneId()).toInstant())

/**
 * Lets code that refers to DateUtils reach DateUtils2.
 */
typealias DateUtils = DateUtils2

/**
 * The date helpers of this file under the names the callers use. Every "now" is the Zurich
 * calendar of [createCalendar], shifted by [offset].
 */
object DateUtils2 {
    /**
     * The same TimeZone instance as the top-level zurichTimeZone, exposed as a Java field.
     */
    @JvmField
    val zurichTimeZone: TimeZone = ch.mnc.zvv.oneapp.extensions.zurichTimeZone

    /**
     * Delegates to the top-level variable, so setting it here shifts every later createCalendar
     * result app-wide.
     */
    var debugTimeOffsetMillis: Long?
        get() = ch.mnc.zvv.oneapp.extensions.debugTimeOffsetMillis
        set(value) {
            ch.mnc.zvv.oneapp.extensions.debugTimeOffsetMillis = value
        }

    /** The difference between the server clock and the device clock. */
    var offset: Long?
        get() = debugTimeOffsetMillis
        set(value) {
            // Writes the same variable as debugTimeOffsetMillis; the two properties never hold
            // different values.
            debugTimeOffsetMillis = value
        }

    @JvmStatic
    fun createCalendar(): Calendar = ch.mnc.zvv.oneapp.extensions.createCalendar()

    @JvmStatic
    fun now(): Calendar = createCalendar()

    @JvmStatic
    fun today(): Calendar = createCalendar()

    @JvmStatic
    fun getCalendar(): Calendar = createCalendar()

    @JvmStatic
    fun currentCalendar(): Calendar = createCalendar()

    @JvmStatic
    fun calendarNow(): Calendar = createCalendar()

    @JvmStatic
    fun nowCalendar(): Calendar = createCalendar()

    @JvmStatic
    fun toCalendar(date: Date): Calendar = calendarFrom(date)

    /** Midnight in Zurich of the day of [time]. */
    @JvmStatic
    fun startOfDay(time: Long): Long = createCalendar().apply {
        // Example: an instant at 14:37:12 in Zurich becomes 00:00:00.000 of that same Zurich day.
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        clearSeconds(this)
    }.timeInMillis

    @JvmStatic
    fun isToday(time: Long): Boolean = isSameDayAsToday(time)

    @JvmStatic
    fun isSameDayAsToday(time: Long): Boolean = ch.mnc.zvv.oneapp.extensions.isSameDayAsToday(time)

    @JvmStatic
    fun isSameDay(date1: Date, date2: Date): Boolean = ch.mnc.zvv.oneapp.extensions.isSameDay(date1, date2)

    @JvmStatic
    fun getDayOfYear(time: Long): Int = time.getDayOfYear()

    @JvmStatic
    fun allFieldsEqual(a: Calendar, b: Calendar, vararg fields: Int): Boolean =
        ch.mnc.zvv.oneapp.extensions.allFieldsEqual(a, b, *fields)

    @JvmStatic
    fun ageCategory(birthDate: Long, regeliataryTime: Long?): AgeCategory = getAgeCategory(birthDate, regeliataryTime)

    @JvmStatic
    fun createFormat(pattern: String): SimpleDateFormat = pattern.createFormat()

    @JvmStatic
    fun dateFormat(pattern: String): SimpleDateFormat = pattern.createFormat()

    @JvmStatic
    fun dateFormatOf(pattern: String): SimpleDateFormat = pattern.createFormat()

    @JvmStatic
    fun createLocalizedFormat(): SimpleDateFormat = ch.mnc.zvv.oneapp.extensions.createLocalizedFormat()

    @JvmStatic
    fun dateFormat(): SimpleDateFormat = createLocalizedFormat()

    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = createLocalizedFormat()

    @JvmStatic
    fun defaultDateFormat(): SimpleDateFormat = createLocalizedFormat()

    @JvmStatic
    fun formatTime(time: Long): String = ch.mnc.zvv.oneapp.extensions.formatTime(time)

    /**
     * Same result as formatTime: both use the localized date_format pattern.
     */
    @JvmStatic
    fun formatDate(time: Long): String = createLocalizedFormat().format(time)

    @JvmStatic
    fun formatDateTimeHm(time: Long): String = ch.mnc.zvv.oneapp.extensions.formatDateTimeHm(time)

    @JvmStatic
    fun formatHourMinute(time: Long): String = ch.mnc.zvv.oneapp.extensions.formatHourMinute(time)

    @JvmStatic
    fun formatUserHour(time: Long): String = ch.mnc.zvv.oneapp.extensions.formatHourMinute(time)

    @JvmStatic
    fun formatIsoDate(date: Date): String = date.formatIsoDate()

    @JvmStatic
    fun formatIsoDateMillis(millis: Long): String = ch.mnc.zvv.oneapp.extensions.formatIsoDateMillis(millis)

    @JvmStatic
    fun formatTechnicalDate(millis: Long): String = ch.mnc.zvv.oneapp.extensions.formatIsoDateMillis(millis)

    @JvmStatic
    fun formatLocalizedDate(millis: Long): String = ch.mnc.zvv.oneapp.extensions.formatLocalizedDate(millis)

    @JvmStatic
    fun formatLocalizedDateLong(millis: Long): String = ch.mnc.zvv.oneapp.extensions.formatLocalizedDateLong(millis)

    @JvmStatic
    fun formatDurationHours(millis: Long?): String = ch.mnc.zvv.oneapp.extensions.formatDurationHours(millis)

    @JvmStatic
    fun formatQuotedOffset(millis: Long): String = ch.mnc.zvv.oneapp.extensions.formatQuotedOffset(millis)

    /** A delay as "+5'". */
    @JvmStatic
    fun formatDelay(millis: Long): String = ch.mnc.zvv.oneapp.extensions.formatQuotedOffset(millis)

    /** A delay in whole minutes, as "+5". */
    @JvmStatic
    fun formatDelayMinutes(millis: Long): String = formatTimeOffset(millis)

    /**
     * A null string gives null, but a non-null string that does not parse throws ParseException,
     * unlike parseDateTime and reformatDate.
     */
    @JvmStatic
    fun parseDate(date: String?): Long? = date?.parseDate()

    @JvmStatic
    fun parseDateTime(dateTime: String?): Long? = dateTime?.parseDateTime()

    @JvmStatic
    fun reformatDate(date: String?): String? = date?.reformatDate()

    @JvmStatic
    fun toDate(date: LocalDate): Date = date.toDate()
}

fun Long.formatUserDate(): String = formatTime(this)

fun Long.formatTechnicalDate(): String = formatIsoDateMillis(this)

fun Long.formatDelay(): String = formatQuotedOffset(this)

/**
 * The getter calls the top-level function of the same name with this value, not the property
 * itself.
 */
val Long.formatIsoDateMillis: String get() = formatIsoDateMillis(this)

/** An ISO-8601 date-time, with offset or else in Zurich time, as epoch millis; null if it does not parse. */
fun String.toEpochTime(): Long? = try {
    // A string with an offset such as +01:00 is taken as it stands; one without an offset is read
    // as Zurich local time on the second attempt.
    java.time.OffsetDateTime.parse(this).toInstant().toEpochMilli()
} catch (e: java.time.format.DateTimeParseException) {
    try {
        LocalDateTime.parse(this).atZone(zurichTimeZone.toZoneId()).toInstant().toEpochMilli()
    } catch (e: java.time.format.DateTimeParseException) {
        null
    }
}
