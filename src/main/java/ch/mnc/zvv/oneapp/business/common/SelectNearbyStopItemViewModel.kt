/*
 * Holds the state of one row in a nearby-stop chooser: the stop name, a distance label built from
 * the pair's meters value, the selected flag and a click listener.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import java.util.Locale

class SelectNearbyStopItemViewModel(
    application: Application,
    val isSelected: Boolean,
    stopNameAndDistance: Pair<String, Int>,
    val listener: (() -> Unit)?
) : AbstractViewModel(application) {

    val stopName: String = stopNameAndDistance.first

    /**
     * Example: 640 gives the meters string with 640; 2350 gives "2.4" (written "%.1f", with an
     * English dot) for the kilometers string.
     */
    val distanceText: String = stopNameAndDistance.second.let {
        if (it < 1000) {
            application.getString(R.string.meters, stopNameAndDistance.second)
        } else {
            application.getString(R.string.distance_kilometers, String.format(Locale.ENGLISH, "%.1f", stopNameAndDistance.second.toDouble() / 1000.0))
        }
    }
}
