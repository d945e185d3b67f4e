/*
 * Draws the participant's avatar from three observed states. Nothing is drawn until participant
 * info is present; then its initials, image and colour are combined with the avatar size and
 * shadow from the overlay settings.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.state.OverlaySettings
import common.ParticipantInfo
import com.ralderel.sdk.core.internal.utils.ColorUtils

/** The participant's avatar in the mobile indicator. */
@Composable
internal fun AvatarComposable(
    infoState: State<ParticipantInfo?>,
    imageResource: State<ImageResource?>,
    mobileIndicatorConfiguration: State<OverlaySettings>,
) {
    val info = infoState.value ?: return
    val configState = mobileIndicatorConfiguration

    // Without an image resource, fall back to the participant's avatar URL
    val originalImage = imageResource.value
    val image = originalImage ?: UrlImageResource(info.avatarUrl ?: "null")

    // parseColor throws IllegalArgumentException on a string it cannot read, so colorHex must be
    // in a form Android accepts, such as "#RRGGBB".
    val background = Color(android.graphics.Color.parseColor(info.colorHex))

    Avatar(
        Modifier,
        info.initials,
        image,
        configState.value.avatarSize,
        background,
        true,
        ColorUtils.packColor(configState.value.avatarShadowColor),
        configState.value.avatarShadowSize,
    )
}
