/*
 * Adapts an animated chat badge to a function taking an AnimatedVisibilityScope, a Composer and an
 * Int. Invoking it draws drawAnimatedBadge at targetAlignment and badgeSize. The badge content is
 * a counter button built from the stored count, colours, zero-count flag and click action.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

class AnimatedBadgeVisibility(
    private val targetAlignment: Alignment,
    private val badgeSize: Float,
    private val cancelableMode: Boolean,
    private val badgeCount: Int,
    private val badgeForeground: Long,
    private val badgeBackground: Long,
    private val badgeCloseForeground: Long,
    private val badgeCloseBackground: Long,
    private val showChatIconWhenZeroCount: Boolean,
    private val onClickAction: () -> Unit,
    private val dirty: Int
): Function3<AnimatedVisibilityScope?, Composer?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val badge = @Composable {
        // The float handed to the content is ignored, and the button always gets a null modifier;
        // cancelableMode true selects BadgeType.CLOSE, false selects COUNT.
        drawAnimatedBadge(targetAlignment, badgeSize) { _: Float ->
            drawCounterButton(
                null,
                badgeSize,
                badgeCount,
                badgeForeground,
                badgeBackground,
                badgeCloseForeground,
                badgeCloseBackground,
                showChatIconWhenZeroCount,
                if (cancelableMode) BadgeType.CLOSE else BadgeType.COUNT,
                onClickAction
            )
        }
    } as Function2<Composer?, Int, Unit>

    /**
     * Only the composer is forwarded; the int given to the badge is always the constant 0x180.
     */
    override fun invoke(
        p1: AnimatedVisibilityScope?,
        p2: Composer?,
        p3: Int
    ) = badge(p2, 0x180)
}
