package tickets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.BaseViewModel

/**
 * One ticket row of a ticket list: its title and stop; a click on the row runs [onClickDetail],
 * the buy button (while the ticket is enabled) [onClickBuy].
 */
@Composable
fun TicketsOverview(
    viewModel: BaseViewModel,
    onClickBuy: () -> Unit,
    onClickDetail: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier.clickable(role = Role.Button, onClick = onClickDetail), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            viewModel.title?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
            viewModel.stopName?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
        if (viewModel.isEnabled) {
            TextButton(onClickBuy) { Text(stringResource(R.string.purchase)) }
        }
    }
}
