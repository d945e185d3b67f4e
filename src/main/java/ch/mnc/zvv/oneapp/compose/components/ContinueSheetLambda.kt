/*
 * Re-invokes SharedUtils.ContinueSheet with the captured sheet state, enabled state, callbacks and
 * both content blocks. The composer is taken from the first argument, and the second argument is
 * ignored.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.g4_2
import app.support2.SharedUtils

class ContinueSheetLambda(
    private val sheetState: g4_2,
    private val buttonEnabledState: androidx.compose.runtime.h0_2,
    private val onContinue: () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val titleContent: androidx.compose.runtime.internal.e_2,
    private val bodyContent: androidx.compose.runtime.internal.e_2,
    val changedFlags: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // changedFlags is ORed with 1 before s_2.W, so bit 0 is always set: 6 becomes 7, and 7
        // stays 7.
        SharedUtils.ContinueSheet(
            sheetState,
            buttonEnabledState,
            onContinue,
            onDismissRequest,
            titleContent,
            bodyContent,
            p1 as androidx.compose.runtime.n_2,
            androidx.compose.runtime.s_2.W(this.changedFlags or 1)
        )
        return Unit
    }
}
