/*
 * Replays one Avatar call with a fixed set of captured arguments each time a composer invokes it
 * as a two-argument composable function.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ralderel.sdk.core.internal.conversation.ui.Avatar
import com.ralderel.sdk.core.internal.conversation.ui.ImageResource

internal class AvatarImageContent(
    private val modifier: Modifier,
    private val name: String,
    private val imageResourceWrapper: ImageResource,
    private val size: Float,
    private val backgroundColor: Long,
    private val shadow: Boolean,
    private val shadowColor: Long,
    private val shadowSize: Float,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        // Both colours are stored as Long and reinterpreted bit for bit as the Color's packed
        // value through toULong, so no bits are lost in the conversion.
        Avatar(
            modifier,
            name,
            imageResourceWrapper,
            size,
            Color(backgroundColor.toULong()),
            shadow,
            Color(shadowColor.toULong()),
            shadowSize
        )
    } as Function2<Composer, Int, Unit>

    /**
     * Restart entry that recomposes Avatar with every captured argument. Bit 0 is set on changed,
     * and default is passed on unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 plays no part. A stored changed of 0x6 always becomes 0x7, whatever the
        // caller passes.
        content(p1, changed or 1)
    }
}
