package theme

import androidx.compose.ui.unit.sp

/** Font sizes of the Compose screens' texts. */
object FontSizes {
    val regular = 16.sp
}
