package ch.mnc.zvv.oneapp.extensions

import java.util.Calendar

/** The Zurich calendar at the app's "now" (see [createCalendar]). */
fun now(): Calendar = createCalendar()

val now: Calendar
    get() = createCalendar()

fun newCalendar(): Calendar = createCalendar()

/** The date of [millis] in the app's date format. */
fun formatDate(millis: Long): String = createLocalizedFormat().format(millis)

/** yyyy-MM-dd, as the backends take dates. */
fun formatTechnicalDate(millis: Long): String = formatIsoDateMillis(millis)

/** A delay as "+5'". */
fun formatDelay(millis: Long): String = formatQuotedOffset(millis)

/** [this] epoch millis in the app's date format. */
fun Long.formatTime(): String = formatTime(this)
