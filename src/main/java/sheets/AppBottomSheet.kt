/*
 * Fixes the sheet's container colour so every caller gets the same surface. Showing, hiding and
 * dismissal stay with the caller.
 */
package sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable

/** The app's modal bottom sheet: Material's, on the theme's surface colour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheet(
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's sheetState drives visibility, and onDismissRequest is only a notice: this
    // wrapper does not take the sheet down itself.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        content = content,
    )
}
