/*
 * Captures the arguments of one drawPopupContainer call, along with its nested content, and
 * replays that call whenever a composer invokes the object as a two-argument composable function.
 * The popup lambda is built once at construction and closes over the fields, so every invoke
 * reuses the same captured values and reads nothing from outside. The incoming int is dropped.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.graphics.Point
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.ralderel.sdk.core.internal.conversation.ui.drawPopupContainer

/**
 * Holds every drawPopupContainer argument, including the nested content, so the call can be
 * replayed unchanged.
 */
class AvatarBadgeComposableLambda(
    private val badgeCount: Int,
    private val avatarSize: Float,
    private val badgeForeground: Long,
    private val badgeBackground: Long,
    private val badgeCloseForeground: Long,
    private val badgeCloseBackground: Long,
    private val position: Point,
    private val showChatIconWhenZeroCount: Boolean,
    private val cancelableMode: Boolean,
    private val onClickAction: () -> Unit,
    private val content: Function2<Composer?, Int, Unit>,
    private val changed: Int,
    private val changed1: Int,
    private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The cast lets invoke call the composable lambda directly with an explicit composer and flag
     * word.
     */
    @Suppress("UNCHECKED_CAST")
    private val popup = @Composable {
        // Foreground and background arrive as packed Long values and become Color through toULong,
        // which keeps all 64 bits. The close colours go through as raw Long. The nested content is
        // called with a changed word of 0.
        drawPopupContainer(
            badgeCount,
            avatarSize,
            Color(badgeForeground.toULong()),
            Color(badgeBackground.toULong()),
            badgeCloseForeground,
            badgeCloseBackground,
            position,
            showChatIconWhenZeroCount,
            cancelableMode,
            onClickAction
        ) { content(currentComposer, 0) }
    } as Function2<Composer?, Int, Unit>

    /**
     * Only the first changed word gets bit 0x1 set. changed1 is passed through updateChangedFlags
     * as captured.
     */
    override fun invoke(
        composer: Composer?,
        p1: Int
    ) = popup(composer, changed or 0x1)
}
