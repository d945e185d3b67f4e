/*
 * Passes name to Q1_2.b with a box-centred modifier, textColor, a font size one third of size, a
 * font loaded from a resource ID, and centred text alignment. This happens unless the masked flags
 * allow a skip.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.x_2
import androidx.compose.material.Q1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
     * thisBox comes from x_2.b and is used only for align, which centres the plain Modifier.
     */
    private val thisBox: BoxScope = x_2.b

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Q1_2.b(
                name,
                thisBox.align(Modifier, Alignment.Center),
                textColor,
                (size / 3).sp,
                null,
                null,
                FontFamily(Font(2131296258)),
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                ((dirty shr 3) and 0xe) or 0x180,
                0,
                130480
            )
        }
    }
}
