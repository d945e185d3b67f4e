package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

/**
 * A click action which validates the three stops. Launches saving the route when they all differ,
 * showing an error dialog when some stops are the same.
 */
class RouteStopsValidator(
    val fromStop: MutableState<Stop?>,
    val destinationStop: MutableState<Stop?>,
    val viaStop: MutableState<Stop?>,
    val dialog: AppCompatActivity?,
    val errorSameVia: String,
    val errorSameFromTo: String,
    val viewModel: AddRouteViewModel
) : () -> Unit {
    override fun invoke() {
        // Null stops count as values, so any two unset stops count as a duplicate, while a single
        // unset stop passes.
        val allStops = listOf(
            fromStop.value,
            destinationStop.value,
            viaStop.value
        )
        // If the stops are not all different from each other, show an error dialog
        if (allStops.size != allStops.toHashSet().size) {
            // Without a dialog a duplicate is ignored silently and nothing is saved.
            dialog?.let {
                // Process different error messages if there are two same stops including a via
                // stop or not
                val numVia = allStops.count { it == viaStop.value }
                // If via matches exactly one other stop, numVia is 2 and the via error is shown;
                // from equal to destination gives 1, and all three equal gives 3.
                OfferUtils.showMessageDialog(
                    it,
                    if (numVia == 2) errorSameVia else errorSameFromTo
                )
            }
        } else {
            // Perform the add or edit operation
            viewModel.viewModelScope.launch { viewModel.saveRoute(viewModel) }
        }
    }
}
