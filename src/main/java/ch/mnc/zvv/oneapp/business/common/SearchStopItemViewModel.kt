/*
 * Turns one Stop into the state of a list row: a distance label, icon ids, a first-row flag and
 * whether the row can be chosen, with the click listener kept alongside.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.Stop
import java.util.Locale

class SearchStopItemViewModel(
        application: Application,
        position: Int,
        val stop: Stop,
        val listener: ((Stop) -> Unit)?
) : AbstractViewModel(application) {

    val isFirstItem = position == 0

    /**
     * Example: 850 gives the meters string with 850; 1234 gives "1.2" for the kilometers string,
     * with an English dot; a null distance gives "".
     */
    val distanceText: String = stop.distance?.let {
        if (it < 1000) {
            application.getString(R.string.meters, stop.distance)
        } else {
            application.getString(R.string.distance_kilometers, String.format(Locale.ENGLISH, "%.1f", it / 1000.0))
        }
    } ?: ""

    val iconId: Int = stop.type.iconId

    val iconAccessibilityId = stop.type.iconAccessibility

    /**
     * A row with no distance can still be chosen when the stop is refinable.
     */
    val isNotSelectable = distanceText.isEmpty() && !stop.isRefinable
}
