/*
 * Is the source of the dp steps that the other theme objects read, so changing a value here
 * changes every name built on it.
 */
package theme

import androidx.compose.ui.unit.dp

/** The spacings, paddings and elevations of the Compose screens. */
object Dimens {
    val small = 4.dp
    val medium = 8.dp
    val large = 16.dp

    /**
     * DefaultSpacing equals large and padding at 16.dp, but it is a separate value.
     */
    val DefaultSpacing = 16.dp
    val spacing = 8.dp
    val itemSpacing = 8.dp
    val iconSpacing = 12.dp
    val textSpacing = 4.dp
    val contentSpacing = 8.dp

    val padding = 16.dp
    val contentPadding = 16.dp
    val screenPadding = 16.dp
    val horizontalPadding = 16.dp
    val itemPadding = 12.dp
    val rowPadding = 8.dp
    val textPadding = 8.dp

    val cardElevation = 4.dp

    val iconEndPadding = 4.dp
    /**
     * At 0.dp, a corner radius leaves the corner square.
     */
    val squareCorner = 0.dp
}
