/*
 * Holds a map marker together with its tint, stop label and flags; displayName defaults to true.
 */
package ch.mnc.zvv.oneapp.business.timetable

import com.google.android.gms.maps.model.Marker

data class MarkerExtended(
    val marker: Marker?,
    val tintColor: Int,
    val stopName: String?,
    val displayName: Boolean = true,
    val cancelled: Boolean,
    val isIntermediate: Boolean
)
