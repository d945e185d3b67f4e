package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2
import theme.Dimens

/**
 * The traveller sheet of the ticket purchase (TicketSelectionSheet): the persons to tick, the
 * dogs and bikes to count within the requester's limits, and the sheet's actions, [onConfirm]
 * handing the selection back and [onClose] closing the sheet. A tap on an unticked traveller
 * adds it through the view model, which applies the requester's rules; the main traveller stays
 * ticked when the requester keeps it selected.
 */
@Composable
fun TravellerSheetContent(viewModel: TravellerSelectionViewModel2, onConfirm: () -> Unit, onClose: () -> Unit) {
    val items by viewModel.items.observeAsState(emptyList())
    val selected by viewModel.selectedTravellersLive.observeAsState(mutableListOf())
    val dogs by viewModel.dogCount.observeAsState(0)
    val bikes by viewModel.bikeCount.observeAsState(0)
    val rules = viewModel.selectionState
    Column(Modifier.padding(Dimens.padding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.edit_travellers), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            TextButton(onClick = onClose) { Text(stringResource(android.R.string.cancel)) }
        }
        // Stored dogs and bikes (the check-in's companions) are in their counters below, not rows.
        items.filter { it.traveller.isPerson }.forEach { item ->
            val traveller = item.traveller
            val isSelected = selected.any { it.uuid == traveller.uuid }
            Row(
                Modifier.fillMaxWidth().clickable {
                    if (!isSelected) {
                        viewModel.onTravellerSelected(traveller)
                    } else if (!(rules.keepMainTravellerSelected && traveller.isMain())) {
                        viewModel.selectedTravellersLive.value = selected.filterNot { it.uuid == traveller.uuid }.toMutableList()
                    }
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = isSelected, onCheckedChange = null)
                Text(traveller.fullname)
            }
        }
        if (rules.maxDogs > 0) {
            CountRow(stringResource(R.string.dog, dogs), dogs, rules.maxDogs) { viewModel.dogCount.value = it }
        }
        if (rules.maxBikes > 0) {
            CountRow(stringResource(R.string.bike, bikes), bikes, rules.maxBikes) { viewModel.bikeCount.value = it }
        }
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) { Text(stringResource(android.R.string.ok)) }
    }
}

/** A count between 0 and [max] with buttons to lower and raise it. */
@Composable
private fun CountRow(label: String, count: Int, max: Int, onCount: (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        TextButton(onClick = { onCount(count - 1) }, enabled = count > 0) { Text("−") }
        TextButton(onClick = { onCount(count + 1) }, enabled = count < max) { Text("+") }
    }
}
