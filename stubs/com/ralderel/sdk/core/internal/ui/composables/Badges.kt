// Stand-in for the chat SDK's badge composables (no registry serves the SDK): the round counter
// button of the chat indicator (the unread count, or a close mark while the indicator can be
// dismissed), the badge that scales in when shown, the box a badge is placed in, and an avatar
// carrying a badge. Only what the SDK's restart lambdas (ui/composables) call.
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralderel.sdk.core.internal.conversation.ui.Avatar
import com.ralderel.sdk.core.internal.conversation.ui.ImageResource

/** What the counter button shows: the unread count, or a close mark. */
enum class BadgeType { COUNT, CLOSE }

/**
 * A round button of badgeSize dp. COUNT shows badgeCount on badgeBackground (a chat mark instead
 * of 0 when showChatIconWhenZeroCount is set); CLOSE shows a close mark on badgeCloseBackground.
 */
@Composable
fun drawCounterButton(
    modifier: Modifier?,
    badgeSize: Float,
    badgeCount: Int,
    badgeForeground: Long,
    badgeBackground: Long,
    badgeCloseForeground: Long,
    badgeCloseBackground: Long,
    showChatIconWhenZeroCount: Boolean,
    badgeType: BadgeType,
    onClickAction: () -> Unit,
) {
    val close = badgeType == BadgeType.CLOSE
    val label = when {
        close -> "\u00d7"
        badgeCount > 0 -> badgeCount.toString()
        showChatIconWhenZeroCount -> "\u2026"
        else -> ""
    }
    Box(
        (modifier ?: Modifier)
            .size(badgeSize.dp)
            .clip(CircleShape)
            .background(Color((if (close) badgeCloseBackground else badgeBackground).toULong()))
            .clickable(onClick = onClickAction),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = Color((if (close) badgeCloseForeground else badgeForeground).toULong()),
            fontSize = (badgeSize / 2).sp,
            textAlign = TextAlign.Center,
        )
    }
}

/** The badge at alignment, scaled in from 0 when first shown; content gets the current scale. */
@Composable
fun drawAnimatedBadge(alignment: Alignment, badgeSize: Float, content: @Composable (Float) -> Unit) {
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { shown = true }
    val scale by animateFloatAsState(if (shown) 1f else 0f, label = "badge")
    Box(Modifier.size(badgeSize.dp).scale(scale), contentAlignment = alignment) {
        content(scale)
    }
}

/** A box of badgeSize dp holding a badge at badgeAlignment. */
@Composable
fun BadgeBox(badgeAlignment: Alignment, badgeSize: Float, content: @Composable BoxScope.() -> Unit) {
    Box(Modifier.size(badgeSize.dp), contentAlignment = badgeAlignment, content = content)
}

/** A round avatar showing image, with the badge content at its top end. */
@Composable
fun AvatarBadgeBox(modifier: Modifier, image: ImageResource?, content: @Composable () -> Unit) {
    Box(modifier) {
        Avatar(Modifier, "", image, 48f, Color.LightGray, false, Color.Transparent, 0f)
        Box(Modifier.align(Alignment.TopEnd)) { content() }
    }
}
