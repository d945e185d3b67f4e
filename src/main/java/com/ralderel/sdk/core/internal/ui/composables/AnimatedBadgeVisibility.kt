/*
 * Supplies the content of an animated-visibility block. Invoking it calls drawAnimatedBadge with
 * the target alignment and badge size, plus a composable lambda keyed through j_2.b with the given
 * composer. That lambda draws a counter button from the captured badge settings. The visibility
 * scope and the outer integer are unused, and dirty is captured once and reused on every
 * recomposition.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import badges.drawAnimatedBadge
import badges.drawCounterButton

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
    override fun invoke(
        p1: AnimatedVisibilityScope?,
        p2: Composer?,
        p3: Int
    ) = drawAnimatedBadge(
        targetAlignment,
        badgeSize,
        androidx.compose.runtime.internal.j_2.b(
            p2,
            1755209924,
            { _: Float, composer: Composer, changedFlags: Int ->
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    // Drawing is skipped only when the masked flags equal 16 and the composer
                    // allows skipping: 0x10 masks to 0x10 and skips, while 0x11 masks to 0x11 and
                    // draws.
                    composer.skipToGroupEnd()
                } else {
                    // Shifting by 3 lines flag groups up with the button's slots, so dirty 0x80
                    // becomes 0x400 and passes the 0x1C00 mask.
                    val shiftedDirty = dirty shl 3
                    // cancelableMode selects CLOSE when true and COUNT otherwise, and the modifier
                    // argument is null.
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
                        onClickAction,
                        composer,
                        // maps the captured dirty flags onto the counter button's parameter slots
                        (shiftedDirty and 0x380000) or ((shiftedDirty and 0x1C00) or ((dirty shl 6) and 0x380) or (0xE000 and shiftedDirty) or (0x70000 and shiftedDirty)) or (dirty and 0x1C00000) or (dirty and 0x70000000),
                        1
                    )
                }
            }
        ),
        p2,
        0x180
    )
}
