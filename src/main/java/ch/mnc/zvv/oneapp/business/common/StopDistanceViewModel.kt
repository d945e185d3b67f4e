/*
 * Prepares one row of a stop list. It holds whether the row is the first entry, a distance label,
 * the stop type's icon and accessibility text, and whether the distance is hidden.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.Stop
import java.util.Locale

class StopDistanceViewModel(application: Application, index: Int, @JvmField val stop: Stop, @JvmField val onSelect: (Stop) -> Unit) :
    UserViewModel(application) {
    @JvmField
    val isNearest: Boolean = index == 0
    @JvmField
    val distanceText: String =
        if (stop.distance == null) {
            ""
        } else {
            // Under 1000 the distance is shown in meters. From 1000 up it is shown in kilometres
            // with one decimal, always with a dot: 1234 gives "1.2".
            if (stop.distance!! < 1000) {
                application.getString(R.string.zvv_autocomplete_info_distance_meters, stop.distance)
            } else {
                application.getString(R.string.zvv_autocomplete_info_distance_km, "%.1f".format(Locale.ENGLISH, stop.distance!! / 1000.0))
            }
        }
    @JvmField
    val iconId = stop.type.iconId
    @JvmField
    val iconDescriptionId = stop.type.iconAccessibility
    /**
     * Hidden only when there is no distance label and the stop is not refinable.
     */
    @JvmField
    val hideDistance: Boolean = distanceText.isEmpty() && !stop.isRefinable
}
