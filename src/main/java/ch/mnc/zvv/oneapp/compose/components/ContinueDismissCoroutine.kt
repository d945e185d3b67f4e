package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

// Runs the continue action, hides the sheet, then dismisses it
@OptIn(ExperimentalMaterial3Api::class)
suspend fun ContinueDismissCoroutine(onContinue: () -> Unit, dialogSheetState: SheetState, onDismissRequest: () -> Unit) {
    // onContinue runs before b(), so a cancellation while hiding cannot skip it.
    onContinue.invoke()
    dialogSheetState.hide()
    onDismissRequest.invoke()
}
