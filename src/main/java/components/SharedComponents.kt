package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ErrorState
import java.util.Calendar
import theme.Spacing

/** Parts that several screens share. */
object SharedComponents {

    /**
     * A shop error: its title (when it has one) and message, or the generic error text, and a
     * button that loads the shop again for the same [date] through [onAction].
     */
    @Composable
    fun ErrorContent(
        state: ErrorState,
        date: Calendar,
        onAction: (Any?) -> Unit,
        onBack: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier.padding(Spacing.padding)) {
            state.title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            Text(state.message ?: stringResource(R.string.generic_error), style = MaterialTheme.typography.bodyMedium)
            Button({ onAction(date) }) { Text(stringResource(R.string.retry)) }
        }
    }
}
