/*
 * Builds the map filter panel: a row with two clickable labels, a heading, and two cards of
 * checkbox toggles for the map layers. MapFilterContent is itself a (Composer, Int) function, so
 * it can be handed over wherever composable content is expected, and it forwards the call to
 * Content. Every toggle reads its MutableState but writes only to its paired LiveData, so the
 * shown tick changes only when the caller copies the LiveData value back into the state.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import theme.Dimensions

class MapFilterContent(
    val onSelect: (Any?) -> Unit,
    val zonesState: MutableState<Boolean>,
    val isExpanded: Boolean,
    val zonesLiveData: MutableLiveData<Boolean>,
    val stopsState: MutableState<Boolean>,
    val stopsLiveData: MutableLiveData<Boolean>,
    val networkState: MutableState<Boolean>,
    val networkLiveData: MutableLiveData<Boolean>,
    val liveMapState: MutableState<Boolean>,
    val liveMapLiveData: MutableLiveData<Boolean>,
    val bikesState: MutableState<Boolean>,
    val bikesLiveData: MutableLiveData<Boolean>,
    val mobilityState: MutableState<Boolean>,
    val mobilityLiveData: MutableLiveData<Boolean>,
) : (Composer, Int) -> Unit {

    /**
     * A composable lambda is called with the composer and the change flags, so this cast exposes
     * that form and lets invoke pass both straight through.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Composable
    private fun Content() {
        Column(
            Modifier.fillMaxWidth().wrapContentHeight().background(MaterialTheme.colorScheme.background)
        ) {
            // The same padding frames the label row, the sides of the heading and each toggle row.
            val padding = Dimensions.padding
            // Row layout node with the two clickable labels
            Row(Modifier.fillMaxWidth().wrapContentHeight().padding(padding)) {
                // Both labels share zvv_blue and the same fontWeight, so they look alike.
                // With kind 0, a ticket checker click calls onSelect(false).
                val ticketCheckerClick = remember(onSelect) { TicketSelectionHandler(onSelect, 0) }
                Text(
                    stringResource(R.string.filter_ticket_checker),
                    Modifier.clickable(role = Role.Button, onClick = ticketCheckerClick),
                    colorResource(R.color.zvv_blue),
                    fontWeight = FontWeight.Bold
                )
                // The weighted spacer takes all the free width, which pushes the second label to
                // the end of the row.
                Spacer(Modifier.weight(1f))
                // This handler is rebuilt only when onSelect changes; kind 1 tells it apart from
                // the ticket checker's handler.
                val votoClick = remember(onSelect) { TicketSelectionHandler(onSelect, 1) }
                Text(
                    stringResource(R.string.filter_voto),
                    Modifier.clickable(role = Role.Button, onClick = votoClick),
                    colorResource(R.color.zvv_blue),
                    fontWeight = FontWeight.Bold
                )
            }
            // A plain heading above the cards, with no click action.
            Text(
                stringResource(R.string.filter_digital_tickets),
                Modifier.padding(horizontal = padding),
                fontWeight = FontWeight.Bold
            )
            // The card order sets the on-screen order: zones, stops, network and live map in the
            // first card, then bikes and mobility in the second.
            Card {
                FilterToggle(R.string.map_filter_zones, zonesState, zonesLiveData)
                FilterToggle(R.string.map_filter_stops, stopsState, stopsLiveData)
                FilterToggle(R.string.map_filter_network, networkState, networkLiveData)
                FilterToggle(R.string.map_filter_live_map, liveMapState, liveMapLiveData)
            }
            Card {
                FilterToggle(R.string.map_filter_bikes, bikesState, bikesLiveData)
                FilterToggle(R.string.map_filter_mobility, mobilityState, mobilityLiveData)
            }
        }
    }

    /** A labelled checkbox: it shows [state] and writes a change to [target]. */
    @Composable
    private fun FilterToggle(label: Int, state: MutableState<Boolean>, target: MutableLiveData<Boolean>) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Dimensions.padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted label takes the free width, so the checkbox sits at the end of the row.
            Text(stringResource(label), Modifier.weight(1f))
            // Example: tapping an unchecked zones box sets zonesLiveData.value to true.
            // zonesState.value stays false, so the box stays unticked until the state is updated
            // from the LiveData.
            Checkbox(state.value, { target.value = it })
        }
    }
}
