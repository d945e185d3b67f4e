/*
 * Adapts DragHandle to a Composer-and-Int function, so it can be drawn again with the same
 * modifier and the same drag and drag-end callbacks.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class DragHandleComposableLambda(
    private val changed: Int,
    private val defaultMask: Int,
    private val modifier: Modifier,
    private val onDrag: (Float) -> Unit,
    private val onDragEnded: (Boolean) -> Unit
) : Function2<Composer?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val handle = @Composable {
        // A defaulted modifier (bit 0 of defaultMask) is the plain Modifier.
        DragHandle(if ((defaultMask and 1) != 0) Modifier else modifier, onDrag, onDragEnded)
    } as Function2<Composer?, Int, Unit>

    /**
     * Forwards the composer with changed having bit 0 set, so 0 becomes 1; p1 is ignored.
     */
    override fun invoke(
        composer: Composer?,
        p1: Int
    ) = handle(composer, changed or 0x1)
}
