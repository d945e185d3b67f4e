package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import ch.mnc.zvv.oneapp.R
import theme.Dimensions

/** The map's layer switches, in the order of [MapOption]. */
enum class MapOption(val label: Int) {
    STOPS(R.string.map_filter_stops),
    NETWORK(R.string.map_filter_network),
    LIVE_MAP(R.string.map_filter_live_map),
    TARIFF_ZONES(R.string.map_filter_zones),
    MOBILITY(R.string.map_filter_mobility),
    BIKES(R.string.map_filter_bikes),
}

/**
 * One switch per map layer. A change goes to [onToggle]; [listener], when set, applies the new
 * options to the map afterwards.
 */
@Composable
fun MapOptionsContent(
    stopsPref: Boolean,
    networkPref: Boolean,
    liveMapPref: Boolean,
    tariffZonesPref: Boolean,
    mobilityPref: Boolean,
    bikesPref: Boolean,
    onToggle: (MapOption, Boolean) -> Unit,
    listener: (() -> Any)?,
) {
    val values = listOf(stopsPref, networkPref, liveMapPref, tariffZonesPref, mobilityPref, bikesPref)
    Column(Modifier.fillMaxWidth().wrapContentHeight().padding(Dimensions.padding)) {
        MapOption.values().zip(values).forEach { (option, checked) ->
            // The whole row switches, as a tap on its label or on its switch does.
            Row(Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch) {
                onToggle(option, it)
                listener?.invoke()
            }, verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(option.label), Modifier.weight(1f))
                Switch(checked, null)
            }
        }
    }
}
