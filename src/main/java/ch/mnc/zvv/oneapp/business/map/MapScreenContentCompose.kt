/*
 * Chooses the map's zones-and-stops composable by kind: 0 shows MapComposables.ZonesStopsScreen
 * and any other value shows ZonesStopsScreenContent, each given the view model and onClose.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.runtime.Composable

class MapScreenContent(
    val viewModel: MapViewModel,
    val onClose: () -> Unit,
    flagModifier: Int,
    val kind: Int
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> MapComposables.ZonesStopsScreen(viewModel, onClose)
            else -> MapComposables.ZonesStopsScreenContent(viewModel, onClose)
        }
    }
}
