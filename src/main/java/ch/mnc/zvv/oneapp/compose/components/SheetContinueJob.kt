package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * The continue button of a sheet: runs [onContinue], hides the sheet, and calls [onDismissRequest]
 * once the sheet really ended hidden. If onContinue throws, the sheet stays and is not dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNUSED_PARAMETER")
fun SheetContinueJob(
    onContinue: () -> Any?,
    sheetState: SheetState,
    onDismissRequest: () -> Any?,
    completion: Any?
): suspend CoroutineScope.() -> Unit = {
    onContinue()
    sheetState.hide()
    if (!sheetState.isVisible) onDismissRequest()
}
