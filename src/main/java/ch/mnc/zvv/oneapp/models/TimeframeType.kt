/*
 * Declares five timeframe values, CURRENT_MONTH through RANGE.
 */
package ch.mnc.zvv.oneapp.models

enum class TimeframeType {
    CURRENT_MONTH,
    LAST_MONTH,
    CURRENT_YEAR,
    LAST_18_MONTHS,
    RANGE
}
