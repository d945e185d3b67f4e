package wrapper

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector

/** What the co-browsing indicator shows in its middle. */
sealed interface IndicatorResourceWrapper

/** A vector icon drawn through colorFilter. */
class VectorResourceWrapper(
    val imageVector: ImageVector,
    val colorFilter: ColorFilter?,
) : IndicatorResourceWrapper
