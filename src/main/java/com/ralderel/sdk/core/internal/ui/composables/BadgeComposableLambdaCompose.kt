/*
 * Adapts drawCounterButton to a Composer-and-Int function, so it can be drawn again with the same
 * size, count, colours, badge type and click action. Each stored argument is passed through
 * unchanged except the modifier, which depends on defaultMask.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class BadgeComposableLambda(
    private val modifier: Modifier,
    private val badgeSize: Float,
    private val badgeCount: Int,
    private val badgeForeground: Long,
    private val badgeBackground: Long,
    private val badgeCloseForeground: Long,
    private val badgeCloseBackground: Long,
    private val showChatIconWhenZeroCount: Boolean,
    private val badgeType: BadgeType,
    private val onClickAction: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val button = @Composable {
        // A set bit 0 in defaultMask means drawCounterButton receives null here rather than the
        // plain Modifier used by the other wrappers.
        drawCounterButton(
            if ((defaultMask and 1) != 0) null else modifier,
            badgeSize,
            badgeCount,
            badgeForeground,
            badgeBackground,
            badgeCloseForeground,
            badgeCloseBackground,
            showChatIconWhenZeroCount,
            badgeType,
            onClickAction
        )
    } as Function2<Composer?, Int, Unit>

    /**
     * Forwards the composer with changed having bit 0 set, so 6 becomes 7; p1 is ignored.
     */
    override fun invoke(
        composer: Composer?,
        p1: Int
    ) = button(composer, changed or 0x1)
}
