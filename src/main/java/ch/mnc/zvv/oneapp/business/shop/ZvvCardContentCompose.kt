/*
 * Holds, in a top-level val, a column-scoped composable lambda that draws one centred, full-width
 * title in the labelMedium style. The JvmName keeps the generated class named ZvvCardContentKt.
 */
@file:JvmName("ZvvCardContentKt")

package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

// Card content: a full-width column holding a single title text
val ZvvCardContent: @Composable ColumnScope.() -> Unit = {
    Column(Modifier.fillMaxWidth(1.0f), horizontalAlignment = Alignment.CenterHorizontally) {
        // The text is read from resources on each composition, so it follows the current
        // configuration.
        Text(stringResource(2131953251), style = MaterialTheme.typography.labelMedium)
    }
}
