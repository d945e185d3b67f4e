/*
 * Pairs a list of any element type with a Long time.
 */
package ch.mnc.zvv.oneapp.repository

data class LeistungsWithLastTime<T>(
    val leistungs: List<T>,
    val time: Long
)
