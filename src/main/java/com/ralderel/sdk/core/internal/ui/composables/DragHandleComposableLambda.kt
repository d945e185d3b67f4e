/*
 * Replays one DragHandle call with the captured modifier and drag callbacks. The lowest changed
 * bit is forced before updateChangedFlags, the invoke integer is ignored and defaultMask is
 * unchanged.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import drag.DragHandle

class DragHandleComposableLambda(
    private val changed: Int,
    private val defaultMask: Int,
    private val modifier: Modifier,
    private val onDrag: (Float) -> Unit,
    private val onDragEnded: (Boolean) -> Unit
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        p1: Int
    ) = DragHandle(
        updateChangedFlags(changed or 0x1),
        defaultMask,
        composer,
        modifier,
        onDrag,
        onDragEnded
    )
}
