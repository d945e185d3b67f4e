package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

// Label content of the filled "add" button.
val FilledButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.dialog_button_add),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium,
    )
}
