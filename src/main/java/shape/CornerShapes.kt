/*
 * Turns plain numbers, also from Java through the static methods, into Compose corner shapes.
 */
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

typealias CornerShape = RoundedCornerShape

/** Rounded-corner shapes of the co-browsing indicator, radii in dp. */
object CornerShapes {
    /**
     * Corners are given in start and end order, so they mirror in right-to-left layouts.
     */
    @JvmStatic
    fun roundedCorners(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): CornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)

    @JvmStatic
    fun uniformCorners(radius: Int): CornerShape = RoundedCornerShape(radius.dp)
}
