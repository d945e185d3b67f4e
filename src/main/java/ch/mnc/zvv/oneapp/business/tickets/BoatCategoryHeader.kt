package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ch.mnc.zvv.oneapp.models.BoatCruise

val BoatCategoryHeader: @Composable (BoatCruise.Item) -> Unit = { item ->
    val title = stringResource(item.category.titleRes)

    // Text with the category title, styled from the current typography
    Text(title, style = MaterialTheme.typography.bodyMedium)
}
