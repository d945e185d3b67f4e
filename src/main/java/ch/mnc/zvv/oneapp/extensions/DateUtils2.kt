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
 * When set, every calendar from createCalendar is shifted by this many milliseconds, so the app
 * sees a moved "now". Null means the real clock.
 */
var debugTimeOffsetMillis: Long? = null

val zurichTimeZone: TimeZone = TimeZone.getTimeZone("Europe/Zurich")

fun createCalendar() =
    Calendar.getInstance().apply {
        timeZone = zurichTimeZone
        debugTimeOffsetMillis?.let {
            timeInMillis += it
        }
    }

/**
 * The pattern is applied in the Zurich zone with the app locale (German or English), whatever the
 * device time zone is.
 */
fun String.createFormat() =
    SimpleDateFormat(this, getLocale()).apply {
        timeZone = zurichTimeZone
    }

fun getDayOfYear(time: Long): Int {
    val cal = createCalendar()
    cal.timeInMillis = time
    return cal.get(Calendar.DAY_OF_YEAR)
}

fun String.reformatDate(): String? {
    val dateLong = parseDate()
    return dateLong?.let {
        createLocalizedFormat().format(dateLong)
    }
}

/**
 * Adds a minute mark, e.g. 300000 ms gives "+5'".
 */
fun formatQuotedOffset(millis: Long) = "${formatTimeOffset(millis)}'"

/**
 * Minutes are truncated toward zero: 90000 gives "+1", -90000 gives "-1", and -30000 gives "0"
 * with no sign.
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

fun formatDuration(
    millis: Long?,
    hString: String,
    minString: String,
): String {
    // Seconds are truncated. Example with " h" and " min": 90 min gives "1 h 30 min". 1500 min is
    // 25 h, so days 1, hours 1, minutes 0.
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

    // A null duration yields the no-data text instead of a number.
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

fun getAgeCategory(
    birthDate: Long,
    regeliataryTime: Long?,
): AgeCategory {
    // This uses the real clock or the given time and ignores debugTimeOffsetMillis.
    val now =
        Calendar.getInstance().apply {
            timeZone = zurichTimeZone
            regeliataryTime?.let {
                timeInMillis = it
            }
        }
    val rbd =
        Calendar.getInstance().apply {
            timeZone = zurichTimeZone
            timeInMillis = birthDate
            add(Calendar.YEAR, 16)
        }
    // The test is strict, so at the exact instant of the 16th birthday the result is still
    // SixToSixteen.
    if (rbd.before(now)) {
        return AgeCategory.OverSixteen
    }
    // The same calendar is reset to the birth date before the 6-year threshold is applied.
    rbd.timeInMillis = birthDate
    rbd.add(Calendar.YEAR, 6)
    if (rbd.before(now)) {
        return AgeCategory.SixToSixteen
    }
    return AgeCategory.NewbornToSix
}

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
    // These calendars use the device default zone, not Zurich.
    val cal1 = Calendar.getInstance()
    cal1.time = date1
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
        cal1[Calendar.MONTH] == cal2[Calendar.MONTH] &&
        cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
}

fun isSameDayAsToday(time: Long): Boolean {
    val todayDay = createCalendar().get(Calendar.DAY_OF_YEAR)
    val timeCal = createCalendar()
    timeCal.timeInMillis = time
    return todayDay == timeCal.get(Calendar.DAY_OF_YEAR)
}

/** (yyyy-MM-dd) */
fun String.parseDate(): Long? {
    // On unparsable input, parse throws ParseException. parseDateTime catches it and returns null
    // instead.
    val date = "yyyy-MM-dd".createFormat().parse(this)
    return date?.time
}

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
 * This truncates to the whole minute and leaves larger fields unchanged.
 */
fun clearSeconds(cal: Calendar) {
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
}

fun calendarFrom(dateTime: Date) = createCalendar().apply { time = dateTime }

/**
 * The result is midnight at the start of that day in the Zurich zone.
 */
fun LocalDate.toDate(): Date = Date.from(atStartOfDay(zurichTimeZone.toZoneId()).toInstant())
