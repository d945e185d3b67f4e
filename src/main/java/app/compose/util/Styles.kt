/*
 * Exposes the Material 3 card shape to composables through a composable getter.
 */
package app.compose.util

import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

object Styles {
    /** The theme's card shape. */
    val cardShape: Shape
        @Composable get() = CardDefaults.shape
}
