/*
 * Wraps home screen content in a full-width card, stacking it in a column padded by contentSpacing
 * both outside and inside the card.
 */
package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.input.ContextDrawables
import theme.Dimens

/** A card of the home screen: its content stacked in a padded column. */
@Composable
fun ContextDrawables.ZVVCard(content: @Composable ColumnScope.() -> Unit) {
    // Padding comes after fillMaxWidth, so it insets the card within the available width instead
    // of adding to it.
    Card(modifier = Modifier.fillMaxWidth().padding(Dimens.contentSpacing)) {
        Column(modifier = Modifier.padding(Dimens.contentSpacing), content = content)
    }
}
