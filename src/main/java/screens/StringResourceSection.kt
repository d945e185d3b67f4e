/*
 * Lays out a padded column with a title-styled heading and a body-styled description, both looked
 * up by string resource id, followed by any extra content.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import theme.Dimens

/** A section of the info cards: a header and a description from string resources, then [content]. */
@Composable
fun StringResourceSection(
    modifier: Modifier = Modifier,
    headerText: Int,
    descriptionText: Int,
    content: (@Composable () -> Unit)? = null
) {
    Column(modifier.padding(Dimens.large)) {
        // Marking the header as a heading lets accessibility services move from section to
        // section.
        Text(stringResource(headerText), Modifier.semantics { heading() }, style = MaterialTheme.typography.titleMedium)
        Text(stringResource(descriptionText), Modifier.padding(top = Dimens.small), style = MaterialTheme.typography.bodyMedium)
        // When content is null, nothing is drawn below the description.
        content?.invoke()
    }
}
