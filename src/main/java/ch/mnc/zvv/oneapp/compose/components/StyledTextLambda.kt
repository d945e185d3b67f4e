/*
 * Re-invokes ContextUtils.StyledText with the captured text, colours, modifier and border brush.
 * The composer comes from the first argument, and the second argument is ignored. changedFlags
 * passes through s_2.W with bit 0 set, while defaultFlags passes unchanged.
 */
package ch.mnc.zvv.oneapp.compose.components

import app.ui.ContextUtils

class StyledTextLambda(
    private val text: String,
    private val textColor: Long,
    private val modifier: androidx.compose.ui.s_2,
    private val containerColor: Long,
    private val borderBrush: androidx.compose.ui.graphics.s_2,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.n_2
        ContextUtils.StyledText(
            text,
            textColor,
            modifier,
            containerColor,
            borderBrush,
            composer,
            androidx.compose.runtime.s_2.W(changedFlags or 1),
            defaultFlags
        )
        return Unit
    }
}
