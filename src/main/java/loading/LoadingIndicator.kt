package loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [components.LoadingIndicator] under the name these screens import. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = components.LoadingIndicator(modifier)
