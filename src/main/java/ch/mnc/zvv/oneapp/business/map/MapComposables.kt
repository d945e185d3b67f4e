/*
 * Composables for the zones map. ZonesStopsScreen passes its arguments straight to
 * ZonesStopsScreenContent, which stacks a close button over the full-size map. BottomSheetContent
 * lists an optional title and one line per item.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop

/** The zones map screens of the map feature. */
object MapComposables {
    /** The zones map ([MapZonesStopsContent]) with a close button that runs [onClose]. */
    @Composable
    fun ZonesStopsScreen(viewModel: MapViewModel, onClose: () -> Unit) {
        ZonesStopsScreenContent(viewModel, onClose)
    }

    @Composable
    fun ZonesStopsScreenContent(viewModel: MapViewModel, onClose: () -> Unit) {
        // Box draws its children in order, so the button, added after the map, sits on top of it.
        Box(Modifier.fillMaxSize()) {
            MapZonesStopsContent(viewModel)
            IconButton(onClose, Modifier.align(Alignment.TopEnd)) {
                // The close string also serves as the button's accessibility description.
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
            }
        }
    }

    /** The map's bottom sheet: [title] over the names of the selected [items] (stops). */
    @Composable
    fun BottomSheetContent(items: List<*>, title: String?) {
        Column(Modifier.padding(16.dp)) {
            // A null title is skipped, which leaves only the item rows.
            title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            // A Stop shows its name. Any other entry shows its toString(), so a null entry reads
            // "null".
            items.forEach { item ->
                Text((item as? Stop)?.name ?: item.toString(), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
