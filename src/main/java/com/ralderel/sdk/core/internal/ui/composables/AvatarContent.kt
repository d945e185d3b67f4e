/*
 * Restart entry for AvatarBadgeBox. It keeps the modifier, image resource, content and default of
 * one call and reruns AvatarBadgeBox with them. It ignores p2 and passes changed, with bit 0 set,
 * through s_2.W.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.s_2
import androidx.compose.ui.Modifier
import avatar.AvatarBadgeBox
import uimodel.ImageResourceWrapper

internal class AvatarContent(
    private val modifier: Modifier,
    private val imageResourceWrapper: ImageResourceWrapper,
    private val content: (Composer, Int) -> Any?,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        AvatarBadgeBox(modifier, imageResourceWrapper, content, p1, s_2.W(changed or 1), default)
    }
}
