/*
 * Wraps Material's Card so callers get full width and inner padding without repeating them.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.Dimens

/** A full-width card with its content stacked in a padded column. */
@Composable
fun ContentCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // fillMaxWidth comes after the caller's modifier, so a width the caller set earlier still
    // bounds the card.
    Card(modifier = modifier.fillMaxWidth()) {
        // Pads 8.dp on every side, inside the card's shape.
        Column(modifier = Modifier.padding(Dimens.contentSpacing), content = content)
    }
}
