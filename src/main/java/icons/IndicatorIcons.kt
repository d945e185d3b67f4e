/*
 * Builds the co-browsing vector icon on its first request and keeps it in a private field, so
 * later requests get the same ImageVector.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * Icons of the co-browsing indicator.
 */
object IndicatorIcons {
    /**
     * Stays null until the first cobrowsingIcon call builds the vector and stores it here.
     */
    private var cobrowsing: ImageVector? = null

    /**
     * A screen with an arrow leaving it (the screen-share glyph), built once and reused.
     */
    fun cobrowsingIcon(): ImageVector =
        cobrowsing ?: ImageVector.Builder("Cobrowsing", 24.dp, 24.dp, 24f, 24f)
            .addPath(
                addPathNodes(
                    "M20,18c1.1,0 1.99,-0.9 1.99,-2L22,6c0,-1.11 -0.9,-2 -2,-2L4,4c-1.11,0 -2,0.89 -2,2v10" +
                        "c0,1.1 0.89,2 2,2L0,18v2h24v-2h-4zM13,14.47L13,12.28c-2.78,0 -4.61,0.85 -6,2.72 " +
                        "0.56,-2.67 2.11,-5.33 6,-5.87L13,7l4,3.73 -4,3.74z"
                ),
                fill = SolidColor(Color.Black),
            )
            .build()
            .also { cobrowsing = it }
}
