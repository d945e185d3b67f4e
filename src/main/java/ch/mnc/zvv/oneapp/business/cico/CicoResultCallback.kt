/*
 * Handles results for the view model and reads value according to kind: 0 treats it as a selected
 * index, and any other kind treats it as an ActivityResult carrying a chosen stop.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Activity
import androidx.activity.result.ActivityResult

class CicoResultCallback(
    val viewModel: CicoViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val selectedIndex = value as Int
                // Index 1 turns class selection on and sets classSelection to 2; any other index,
                // such as 0, turns it off and sets classSelection to 1.
                val shouldEnable = selectedIndex == 1
                viewModel.isClassSelectionActive.value = shouldEnable
                viewModel.classSelection = if (shouldEnable) 2 else 1
            }

            else -> {
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activityResult.data?.let {
                        // The chosen stop comes back as an index into journeyModel.stations;
                        // results that are not RESULT_OK, or that have no data, change nothing.
                        val index = it.getIntExtra("stop index", -1)
                        val selectedStation = viewModel.cicoService.journeyModel.stations!![index]
                        viewModel.cicoService.apply {
                            // The manual flag is set before the station is published.
                            journeyModel.selectStationManually.value = true
                            journeyModel.stationFlow.value = selectedStation
                        }
                    }
                }
            }
        }
    }
}
