/*
 * Draws a participant avatar from three Compose state holders. On each invocation it reads the
 * participant's initials, color and avatar URL, the optional image resource and the view config.
 * It then passes all of them, with the composer, to IntentHelper.avatar.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.avatar.IndicatorResource
import app.avatar.IndicatorResourceWrapper
import common.ParticipantInfo
import app.context.ViewConfig
import com.ralderel.sdk.core.internal.utils.ColorUtils
import lambdas.IntentHelper

class AvatarComposable(
    private val infoState: State<ParticipantInfo>,
    private val imageResourceState: State<IndicatorResource?>,
    private val configState: MutableState<ViewConfig>,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {

        // When the masked change flags equal 2 and the composer reports skipping, the whole group
        // is skipped and no state is read.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val composed = Modifier
        val name = infoState.value.initials

        // Without an image resource, fall back to the participant's avatar URL
        val originalImage = imageResourceState.value
        // A fresh wrapper is built on every invocation that has no image resource, and its source
        // is taken from avatarUrl.
        val imageResource = originalImage ?: IndicatorResourceWrapper().apply {
            source = infoState.value.avatarUrl ?: "null"
        }

        val size = configState.value.size
        // Color.parseColor throws IllegalArgumentException when colorHex is not a parseable color
        // string such as "#FF8888".
        val background = Color(android.graphics.Color.parseColor(infoState.value.colorHex))
        val color = ColorUtils.packColor(configState.value.color)

        val visible = configState.value.visible

        IntentHelper.avatar(
            composed,
            name,
            imageResource,
            size,
            background,
            true,
            color,
            visible,
            composer,
            197126,
            0,
        )
    }
}
