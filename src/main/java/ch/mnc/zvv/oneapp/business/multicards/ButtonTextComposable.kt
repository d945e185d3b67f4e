/*
 * Holds shared composable lambdas. Two of them are RowScope button labels drawn in onPrimary with
 * the labelMedium style, and the third turns a Country's name resource into a string.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

object ButtonTextComposable {
    val FIRST: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.multicard_list_add_bewilligungsstelle),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelMedium
        )
    }

    val SECOND: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.multicard_list_kaufen),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelMedium
        )
    }

    /**
     * Not a RowScope content lambda: it returns the resolved text of value.nameResId.
     */
    val THIRD: @Composable (Country) -> String = { value ->
        stringResource(value.nameResId)
    }
}
