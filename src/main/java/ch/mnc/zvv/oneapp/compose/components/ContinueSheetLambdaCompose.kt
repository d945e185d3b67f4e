/*
 * Wraps a call to SharedUtils.ContinueBottomSheet in a two-argument function object. It holds the
 * sheet state, the enabled state and both callbacks and content slots, and each invoke replays the
 * composable with the stored flags.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.support2.SharedUtils

/**
 * Restart lambda for ContinueSheet. p1 must be the composer and p2 is ignored.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ContinueSheetLambda(
    private val sheetState: SheetState,
    private val buttonEnabledState: MutableState<Boolean>,
    private val onContinue: () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val titleContent: @Composable () -> Unit,
    private val bodyContent: @Composable () -> Unit,
    val changedFlags: Int
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable {
        SharedUtils.ContinueBottomSheet(sheetState, buttonEnabledState, onContinue, onDismissRequest, titleContent, bodyContent)
    } as Function2<Composer, Int, Unit>

    /**
     * p1 must be a Composer or the cast throws ClassCastException, p2 is never read, and the
     * result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The or 1 sets the lowest bit, so flags 0 become 1.
        body(p1 as Composer, this.changedFlags or 1)
        return Unit
    }
}
