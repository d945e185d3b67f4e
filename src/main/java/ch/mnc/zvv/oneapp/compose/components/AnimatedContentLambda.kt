/*
 * Draws the content for one index, picked by kind: kind 0 takes the index and change bits as
 * arguments, while any other kind reads the index from an IntState and passes change bits of 0. In
 * both, onIndexChange hears the index before content runs, and the first argument is never read.
 */
package ch.mnc.zvv.oneapp.compose.components

// AnimatedContent content lambda: reports the shown index, then draws the content for it
class AnimatedContentLambda(
    private val kind: Int,
    private val content: androidx.compose.runtime.internal.ComposableLambda,
    private val onIndexChange: (Int) -> Unit
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        if (kind == 0) {
            val targetIndex = (p2 as Number).toInt()
            val composer = p3 as androidx.compose.runtime.Composer
            val changed = (p4 as Number).toInt()
            onIndexChange.invoke(targetIndex)
            // The expression (changed shr 3) and 14 keeps bits 1 to 3 of the shifted value, so
            // changed 112 gives 14 and changed 8 gives 0.
            content.invoke(targetIndex, composer, changed shr 3 and 14)
        } else {
            val state = p2 as androidx.compose.runtime.IntState
            val composer = p3 as androidx.compose.runtime.Composer
            onIndexChange.invoke(state.intValue)
            content.invoke(state.intValue, composer, 0)
        }
        return Unit
    }
}
