/*
 * Fills the space it is given with an empty rectangle that shows the indicator's shadow and frame
 * from the IndicatorStyle it holds. invoke passes the composer and change flags on to the stored
 * lambda, as IndicatorContent calls it.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

class ShadowBoxContent(
    private val owner: IndicatorStyle
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        val shadowSize = this.owner.shadowSize
        val shape = RectangleShape
        // Modifiers apply in order: shadow, then the frame of frameSize in colorStub, then a
        // transparent fill, so only the shadow and the frame show.
        Box(
            Modifier.fillMaxSize()
                .shadow(shadowSize, shape)
                .border(this.owner.frameSize, this.owner.colorStub, shape)
                .background(Color.Transparent, shape)
        )
    } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
