package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

/** The planned trip's floating button: it starts the ticket purchase for the trip. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    ExtendedFloatingActionButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.ticket_buy_title))
    }
}
