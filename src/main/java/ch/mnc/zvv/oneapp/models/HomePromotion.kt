/*
 * Parcelable promotion whose optional validity window decides, on each read, whether it is
 * started, expired or valid, compared against the time from DateUtils2.createCalendar().
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomePromotion(
    val id: String,
    val title: String,
    val body: String? = null,
    val contentUrl: String? = null,
    val thumbnailUrl: String? = null,
    val validFrom: Long? = null,
    val validTo: Long? = null
) : Parcelable {

    /**
     * A missing validFrom counts as started. The comparison is strict, so a start equal to the
     * current millis is not yet started.
     */
    val started: Boolean
        get() = validFrom?.let { startDate ->
            val calendar = DateUtils2.createCalendar()
            val today = calendar.timeInMillis
            startDate < today
        } ?: true

    /**
     * A missing validTo never expires.
     */
    val isExpired: Boolean
        get() = validTo?.let { endTime ->
            val calendar = DateUtils2.createCalendar()
            val today = calendar.timeInMillis
            endTime < today
        } ?: false

    /**
     * Example: with validFrom 100 and validTo 200, a time of 150 gives true, and a time of 250
     * gives false because the promotion has expired.
     */
    val isValid: Boolean get() = started && !isExpired
}
