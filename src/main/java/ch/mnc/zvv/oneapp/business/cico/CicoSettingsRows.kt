/*
 * Composable pieces of the check-in settings: a phone number prompt, a row with the number and an
 * edit button, and two location cards. Both cards call one private composable, each with its own
 * LocationStatus, which shows that status's message above a settings button running the caller's
 * onAction.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

/**
 * Shown while no phone number is registered for check-in.
 */
@Composable
fun PaymentInfoText() {
    // Two texts are emitted with no container of their own, so the caller's layout stacks them.
    Text(stringResource(R.string.title_add_phone), style = MaterialTheme.typography.titleMedium)
    Text(stringResource(R.string.installation_phone_number_message), style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun PhoneNumberRow(phoneNumber: String, onEdit: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the number all remaining width, keeping the edit icon at the row's end.
        Text(phoneNumber, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        IconButton(onClick = onEdit) {
            Icon(Icons.Filled.Edit, stringResource(R.string.title_add_phone))
        }
    }
}

@Composable
fun LocationErrorCard(onAction: () -> Unit) = LocationStatusContent(LocationStatus.NOT_AVAILABLE, onAction)

@Composable
fun PoorAccuracyCard(onAction: () -> Unit) = LocationStatusContent(LocationStatus.WRONG_ACCURACY, onAction)

@Composable
private fun LocationStatusContent(status: LocationStatus, onAction: () -> Unit) {
    Text(stringResource(status.messageId), style = MaterialTheme.typography.bodyMedium)
    Button(onClick = onAction) {
        Text(stringResource(R.string.settings))
    }
}
