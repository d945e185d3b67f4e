/*
 * Composable content for the zones-and-stops map screen, built from the view model and close
 * callback. Kind 0 renders ZonesStopsScreen, and any other kind renders ZonesStopsScreenContent.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MapScreenContent(
    val viewModel: MapViewModel,
    val onClose: () -> Unit,
    flagModifier: Int,
    val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> MapComposables.ZonesStopsScreen(
                viewModel,
                onClose,
                composer,
                updateChangedFlags(1)
            )
            else -> MapComposables.ZonesStopsScreenContent(
                viewModel,
                onClose,
                composer,
                updateChangedFlags(1)
            )
        }
    }
}
