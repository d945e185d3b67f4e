/*
 * Draws the co-browsing indicator's icon as a composable function object. invoke hands the
 * composer and change flags to a stored lambda, which shows the icon tinted in the given colour at
 * half the animated size. Reading the State's value during composition ties the icon's size to the
 * animation.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import icons.IndicatorIcons

class IndicatorIconContent(
    private val mobileCoBrowsingIndicatorButtonIconColor: Color,
    private val animatedSizeSizeDelegate: State<Dp>
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        val imageVector = IndicatorIcons.cobrowsingIcon()
        // Half of the animated size: an animated size of 48.dp gives a 24.dp icon.
        val modifier = Modifier.size(this.animatedSizeSizeDelegate.value / 2)
        Image(
            imageVector,
            null,
            modifier,
            colorFilter = ColorFilter.tint(this.mobileCoBrowsingIndicatorButtonIconColor, BlendMode.SrcIn),
        )
    } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
