package dates

import ch.mnc.zvv.oneapp.extensions.createLocalizedFormat
import java.text.ParsePosition

/**
 * The time of a date typed the way the app shows dates (R.string.date_format), or null while the
 * text is no such date.
 */
fun parseDisplayDate(text: String?): Long? =
    text?.takeIf { it.isNotBlank() }?.let {
        runCatching {
            val position = ParsePosition(0)
            createLocalizedFormat().apply { isLenient = false }.parse(it, position)
                ?.takeIf { _ -> position.index == it.length }?.time
        }.getOrNull()
    }
