/*
 * Renders a read-only column for the traveller held by the view model, with no input fields or
 * callbacks.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2

/** The SwissPass traveller's name, birthdate and customer number; the SwissPass owns them, so nothing here is editable. */
@Composable
fun ActivityContent(viewModel: EditSwissPassTravellerViewModel) {
    val traveller = viewModel.traveller
    Column(Modifier.padding(16.dp)) {
        Text("${traveller.firstname} ${traveller.lastname}", style = MaterialTheme.typography.titleMedium)
        // Without a birthdate the line is left out; otherwise DateUtils2.createLocalizedFormat
        // formats it.
        traveller.birthdate?.let { Text(DateUtils2.createLocalizedFormat().format(it)) }
        // Only null falls back to the default string resource; an empty customer number is shown
        // as an empty line.
        Text(traveller.customerNumber ?: stringResource(R.string.profile_default_customer_number))
    }
}
