package dates

import ch.mnc.zvv.oneapp.extensions.createLocalizedFormat

/**
 * The time of a date typed the way the app shows dates (R.string.date_format), or null while the
 * text is no such date.
 */
fun parseDisplayDate(text: String?): Long? =
    text?.takeIf { it.isNotBlank() }?.let {
        runCatching { createLocalizedFormat().apply { isLenient = false }.parse(it)?.time }.getOrNull()
    }
