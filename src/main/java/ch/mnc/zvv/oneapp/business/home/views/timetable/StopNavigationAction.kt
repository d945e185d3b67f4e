/*
 * Click actions that read the nearest stop from Compose state when clicked, not when created. One
 * opens the map for the stop's name; the other opens a departure board for the stop.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.content.Context
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.map.MapLauncher
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity

internal class StopNavigationAction(
    private val context: Context,
    private val nearestStop: State<Stop?>
) : () -> Unit {
    override fun invoke() {
        // A null stop hands a null name to MapLauncher.
        MapLauncher.launch(context, nearestStop.value?.name)
    }
}

internal class DepartureBoardNavigationAction(
    private val context: Context,
    private val nearestStop: State<Stop?>
) : () -> Unit {
    override fun invoke() {
        DepartureBoardSearchActivity.openDepartureBoard(context, nearestStop.value)
    }
}
