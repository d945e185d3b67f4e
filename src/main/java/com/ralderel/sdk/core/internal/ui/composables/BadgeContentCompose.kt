/*
 * Replays one BadgeBox call with the captured alignment, size and content whenever it is invoked
 * as a restart function.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

internal class BadgeContent(
    private val badgeAlignment: Alignment,
    private val badgeSize: Float,
    private val content: Function3<*, *, *, *>,
    private val changed: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val box = @Composable {
        // The content is stored as an untyped three-argument function and cast back to a BoxScope
        // content lambda before it is handed to BadgeBox.
        BadgeBox(badgeAlignment, badgeSize, content as @Composable BoxScope.() -> Unit)
    } as Function2<Composer, Int, Unit>

    override fun invoke(p1: Composer, p2: Int) {
        // Restart entry for BadgeBox with the captured arguments. Bit 0 is set on changed.
        box(p1, changed or 1)
    }
}
