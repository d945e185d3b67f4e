/*
 * Shows a screen's title over its description in a padded column. The caller chooses the vertical
 * arrangement between the two texts.
 */
package headers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import theme.Spacing
import androidx.compose.foundation.layout.padding

/** A screen's title ([title], a heading) over its description ([description]), both string resources. */
@Composable
fun ScreenHeader(title: Int, description: Int, arrangement: Arrangement.Vertical) {
    // The arrangement sets how the title and description are spaced within the column.
    Column(Modifier.padding(Spacing.regular), verticalArrangement = arrangement) {
        // The heading semantics let accessibility services jump to the title as a heading.
        Text(stringResource(title), Modifier.semantics { heading() }, style = MaterialTheme.typography.titleLarge)
        Text(stringResource(description), style = MaterialTheme.typography.bodyMedium)
    }
}
