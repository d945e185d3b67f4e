/*
 * Restart entry for BadgeBox. It reruns BadgeBox with the saved alignment, badge size and content,
 * ignores p2, and passes changed, with bit 0 set, through s_2.W.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.s_2
import androidx.compose.ui.Alignment
import common.BadgeBox

internal class BadgeContent(
    private val badgeAlignment: Alignment,
    private val badgeSize: Float,
    private val content: Function3<*, *, *, *>,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        BadgeBox(badgeAlignment, badgeSize, content, p1, s_2.W(changed or 1))
    }
}
