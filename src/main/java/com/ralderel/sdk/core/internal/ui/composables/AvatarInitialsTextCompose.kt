/*
 * Draws a name as centred text, sized from the avatar size and coloured from a packed Long, and
 * exposes that drawing as a composer-invoked function. The file-level suppression lets the code
 * reach BoxScopeInstance, which the foundation library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class AvatarInitialsText(
    private val size: Float,
    private val name: String,
    private val textColor: Long,
    private val dirty: Int
) : (Composer, Int) -> Unit {

    /**
     * Supplies a BoxScope receiver so that Modifier.align can be called here. The centring only
     * takes effect when the text is laid out as a child of a Box.
     */
    private val thisBox: BoxScope = BoxScopeInstance

    @Suppress("UNCHECKED_CAST")
    private val text = @Composable {
        // The name is centred in the box at a third of size, so a size of 48 gives 16 sp. The
        // font comes from a resource id.
        Text(
            name,
            thisBox.run { Modifier.align(Alignment.Center) },
            color = Color(textColor.toULong()),
            fontSize = (size / 3).sp,
            fontFamily = FontFamily(Font(2131296258)),
            textAlign = TextAlign.Center
        )
    } as Function2<Composer, Int, Unit>

    /**
     * The caller's changed word is forwarded as it is, without bit 0 being forced on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        text(composer, changed)
    }
}
