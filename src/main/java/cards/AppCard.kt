/*
 * Wraps the Material 3 Card so it always spans the full width and takes its elevation as one Dp.
 */
package cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A full-width card of the app with the given [shape] and [elevation]. */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    elevation: Dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the default elevation is set; the other state elevations keep CardDefaults' values.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        content = content,
    )
}
