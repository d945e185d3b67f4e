/*
 * Lays out sheet content as a close row, a header, an optional footer and a confirm button, and
 * closes the given sheet from either button. Both buttons hide the sheet in the given coroutine
 * scope. They call onDismiss only once that coroutine has finished and the sheet is no longer
 * visible.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sheet content with a close button, a header, an optional footer and a confirm button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToggleButtonSection(
    header: @Composable () -> Unit,
    footer: (@Composable () -> Unit)?,
    enabledState: State<Boolean>,
    uiState: CoroutineScope,
    onClick: () -> Unit,
    scaffoldState: SheetState,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier.background(
            MaterialTheme.colorScheme.background,
            shape = RectangleShape
        ),
        verticalArrangement = Arrangements.vertical
    ) {
        // close button aligned to the end
        Row {
            // The weighted spacer takes all free width, which pushes the close icon to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                onClick = {
                    uiState.launch { scaffoldState.hide() }.invokeOnCompletion {
                        // This completion handler also runs if the hide is cancelled or fails, so
                        // the visibility check keeps onDismiss from firing while the sheet still
                        // shows.
                        if (!scaffoldState.isVisible) onDismiss.invoke()
                    }
                },
                modifier = Modifier.padding(end = Spacing.d)
            ) { Icon(Icons.Filled.Close, contentDescription = null) }
        }

        header()

        footer?.invoke()

        // enabledState.value is read here during composition, so the button recomposes when that
        // state changes.
        FilledButton(
            enabled = enabledState.value,
            modifier = Modifier.padding(Spacing.d),
            onClick = {
                uiState.launch {
                    // The action runs before the hide starts, so it has already finished even if
                    // the hide is then interrupted.
                    onClick.invoke()
                    scaffoldState.hide()
                }.invokeOnCompletion {
                    if (!scaffoldState.isVisible) onDismiss.invoke()
                }
            }
        ) { Text(stringResource(R.string.common_enable)) }
    }
}
