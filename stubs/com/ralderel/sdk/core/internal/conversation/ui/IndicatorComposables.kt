// Stand-in for the chat SDK's mobile-indicator composables (no registry serves the SDK):
// drawPopupContainer (the floating popup with the unread badge), avatarHolder (the bordered frame
// the avatar sits in) and Avatar (a round avatar: image, else initials). Only what
// MobileIndicatorView and AvatarComposable call.
package com.ralderel.sdk.core.internal.conversation.ui

import android.graphics.Point
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * The popup at positionPoint: imageHolder draws the image, given how far the popup has appeared
 * (0 to 1); a badge shows unreadCount when it is above 0. The action button and its two packed
 * colours are drawn only when addActionButton is set.
 */
@Composable
fun drawPopupContainer(
    unreadCount: Int,
    imageMaxWidth: Float,
    backgroundColor: Color,
    shadowColor: Color,
    actionButtonColor: Long,
    actionButtonIconColor: Long,
    positionPoint: Point,
    addActionButton: Boolean,
    imageClickable: Boolean,
    onAddButtonClick: () -> Unit,
    imageHolder: @Composable (percent: Float) -> Unit,
) {
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { shown = true }
    val percent by animateFloatAsState(if (shown) 1f else 0f, label = "popup")
    Box(
        Modifier
            .offset { IntOffset(positionPoint.x, positionPoint.y) }
            .widthIn(max = imageMaxWidth.dp)
            .shadow(4.dp, CircleShape, ambientColor = shadowColor, spotColor = shadowColor)
            .background(backgroundColor, CircleShape),
    ) {
        Box(if (imageClickable) Modifier.clickable(onClick = onAddButtonClick) else Modifier) {
            imageHolder(percent)
        }
        if (unreadCount > 0) {
            Text(
                unreadCount.toString(),
                Modifier.align(Alignment.TopEnd).background(Color.Red, CircleShape).padding(horizontal = 5.dp),
                color = Color.White,
                fontSize = 11.sp,
            )
        }
        if (addActionButton) {
            Text(
                "+",
                Modifier
                    .align(Alignment.BottomEnd)
                    .background(Color(actionButtonColor.toULong()), CircleShape)
                    .clickable(onClick = onAddButtonClick)
                    .padding(horizontal = 5.dp),
                color = Color(actionButtonIconColor.toULong()),
            )
        }
    }
}

/** The avatar scaled by percent inside a round border of borderSize dp. */
@Composable
fun avatarHolder(
    avatar: @Composable () -> Unit,
    percent: Float,
    borderColor: Color,
    borderSize: Float,
) {
    Box(
        Modifier
            .scale(percent)
            .border(borderSize.dp, borderColor, CircleShape)
            .padding(borderSize.dp),
    ) {
        avatar()
    }
}

/**
 * A round avatar of size dp on backgroundColor: the bitmap or the image at the URL, drawn over
 * the initials in name (shown while the URL loads or when it fails).
 */
@Composable
fun Avatar(
    modifier: Modifier,
    name: String,
    image: ImageResource?,
    size: Float,
    backgroundColor: Color,
    shadow: Boolean,
    shadowColor: Color,
    shadowSize: Float,
) {
    Box(
        modifier
            .size(size.dp)
            .shadow(if (shadow) shadowSize.dp else 0.dp, CircleShape, ambientColor = shadowColor, spotColor = shadowColor)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Text(name, color = Color.White, fontSize = (size / 3).sp, textAlign = TextAlign.Center)
        when (image) {
            is BitmapResource ->
                Image(image.bitmap.asImageBitmap(), null, Modifier.size(size.dp), contentScale = ContentScale.Crop)
            is UrlImageResource ->
                AsyncImage(image.source, null, Modifier.size(size.dp), contentScale = ContentScale.Crop)
            null -> {}
        }
    }
}
