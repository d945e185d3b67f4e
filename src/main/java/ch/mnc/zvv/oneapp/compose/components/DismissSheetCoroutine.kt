/*
 * Suspends until the sheet's hide() returns, then calls onDismissRequest; an exception thrown by
 * hide() skips the callback.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun DismissSheetCoroutine(dialogSheetState: SheetState, onDismissRequest: () -> Unit) {
    dialogSheetState.hide()
    onDismissRequest.invoke()
}
