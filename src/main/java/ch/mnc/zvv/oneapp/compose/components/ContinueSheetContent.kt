/*
 * Lays out the body of a bottom sheet and drives how it closes. The close icon and the Continue
 * button each launch a coroutine in scope that hides sheetState. Their completion handlers call
 * onDismissRequest only if the sheet is no longer visible when that job ends, whether it finished,
 * failed or was cancelled. Continue runs onContinue in the same coroutine before hiding, so a
 * throw there skips the hide and leaves the sheet open.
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
 * Content of a bottom sheet that ends in a Continue button: a close button, [header], [content],
 * then the button, enabled while [buttonEnabled] holds true. Continue runs [onContinue] and hides
 * the sheet; [onDismissRequest] runs once the sheet has really been hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContinueSheetContent(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    buttonEnabled: State<Boolean>,
    scope: CoroutineScope,
    onContinue: () -> Unit,
    sheetState: SheetState,
    onDismissRequest: () -> Unit
) {
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background, shape = RectangleShape),
        verticalArrangement = Arrangements.vertical
    ) {
        Row {
            // The weighted spacer takes the free width and pushes the close button to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) onDismissRequest()
                    }
                },
                modifier = Modifier.padding(end = Spacing.d)
            ) { Icon(Icons.Filled.Close, contentDescription = null) }
        }

        header()

        content()

        // buttonEnabled.value is read during composition, so a later change to that state
        // recomposes this button with the new enabled flag.
        FilledButton(
            enabled = buttonEnabled.value,
            modifier = Modifier.padding(Spacing.d),
            onClick = {
                scope.launch {
                    // onContinue runs before the sheet starts to hide, and if it throws, hide is
                    // never reached and onDismissRequest is not called.
                    onContinue()
                    sheetState.hide()
                }.invokeOnCompletion {
                    if (!sheetState.isVisible) onDismissRequest()
                }
            }
        ) { Text(stringResource(R.string.button_continue)) }
    }
}
