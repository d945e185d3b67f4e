package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as g4_2

// Runs the continue action, hides the sheet, then dismisses it
@OptIn(ExperimentalMaterial3Api::class)
suspend fun ContinueDismissCoroutine(onContinue: () -> Unit, dialogSheetState: g4_2, onDismissRequest: () -> Unit) {
    // onContinue runs before b(), so a cancellation while hiding cannot skip it.
    onContinue.invoke()
    dialogSheetState.hide()
    onDismissRequest.invoke()
}
