/*
 * Restart entry for Avatar. It stores every argument of one call, including name, image resource,
 * size, the Long backgroundColor and shadowColor, and the shadow settings. On invoke it reruns
 * Avatar with these values unchanged, except that changed gets bit 0 set and passes through s_2.W;
 * p2 is ignored.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.s_2
import androidx.compose.ui.Modifier
import avatar.Avatar
import uimodel.ImageResourceWrapper

internal class AvatarImageContent(
    private val modifier: Modifier,
    private val name: String,
    private val imageResourceWrapper: ImageResourceWrapper,
    private val size: Float,
    private val backgroundColor: Long,
    private val shadow: Boolean,
    private val shadowColor: Long,
    private val shadowSize: Float,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        Avatar(
            modifier,
            name,
            imageResourceWrapper,
            size,
            backgroundColor,
            shadow,
            shadowColor,
            shadowSize,
            p1,
            s_2.W(changed or 1),
            default
        )
    }
}
