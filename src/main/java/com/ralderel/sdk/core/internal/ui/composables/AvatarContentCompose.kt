/*
 * Adapts AvatarBadgeBox to a (Composer, Int) function, so it can be called again with the same
 * image resource, modifier and content; the modifier is chosen from the mask on every call.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.ralderel.sdk.core.internal.conversation.ui.ImageResource

internal class AvatarContent(
    private val modifier: Modifier,
    private val imageResourceWrapper: ImageResource,
    private val content: (Composer, Int) -> Any?,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val box = @Composable {
        // A defaulted modifier (bit 0 of default) is the plain Modifier.
        AvatarBadgeBox(if ((default and 1) != 0) Modifier else modifier, imageResourceWrapper) { content(currentComposer, 0) }
    } as Function2<Composer, Int, Unit>

    override fun invoke(p1: Composer, p2: Int) {
        // Forwards the composer with changed having bit 0 set, so 4 becomes 5; p2 is not used.
        box(p1, changed or 1)
    }
}
