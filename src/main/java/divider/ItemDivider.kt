package divider

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The thin line between list items, inset by [padding] on both sides. */
@Composable
fun ItemDivider(padding: Dp = 0.dp) {
    HorizontalDivider(Modifier.padding(horizontal = padding))
}
