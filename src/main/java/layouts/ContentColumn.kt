/*
 * Wraps a Column so callers supply only the spacing, vertical arrangement and content; the
 * caller's modifier is kept first and full width plus an even inset are added after it.
 */
package layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A full-width column whose content is inset by [contentSpacing] on every side. */
@Composable
fun ContentColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    contentSpacing: Dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding comes after fillMaxWidth, so the column still spans the whole width and only its
    // content is pushed in.
    Column(
        modifier = modifier.fillMaxWidth().padding(contentSpacing),
        verticalArrangement = verticalArrangement,
        content = content,
    )
}
