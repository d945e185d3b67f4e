/*
 * Draws the co-browsing indicator button as a fixed 56 dp box. Its shadow, fill and border all
 * follow the given shape and take their colours from the configuration. The icon sits centred
 * inside. The caller decides, through shouldShowShadow, whether the shadow has any elevation.
 */
package indicator

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.context.CoBrowsingIndicatorConfig
import shape.CornerShape
import wrapper.IndicatorResourceWrapper
import wrapper.VectorResourceWrapper

object ContextUtils {
    /**
     * The co-browsing indicator button: the configured background and border in shape, a shadow
     * only while shouldShowShadow (the button is away from the screen edges), and the resource in
     * its middle at half the button's size.
     */
    @Composable
    fun CobrowsingIndicator(
        configuration: CoBrowsingIndicatorConfig,
        shouldShowShadow: Boolean,
        shape: CornerShape,
        indicatorResourceWrapper: IndicatorResourceWrapper,
    ) {
        // The shadow colour is converted once and used for both the ambient and the spot shadow.
        val shadowColor = Color(configuration.buttonShadowColor.toColorInt())
        // Modifier order matters here. The shadow is drawn first, so it sits under the filled
        // background, and the border is drawn last, on top. All three use the same shape, so their
        // corners line up. An elevation of 0 dp draws no shadow.
        Box(
            Modifier.size(56.dp)
                .shadow(
                    if (shouldShowShadow) configuration.buttonShadowSize.dp else 0.dp,
                    shape,
                    ambientColor = shadowColor,
                    spotColor = shadowColor,
                )
                .background(Color(configuration.buttonBackgroundColor.toColorInt()), shape)
                .border(1.dp, Color(configuration.buttonBorderColor.toColorInt()), shape),
            contentAlignment = Alignment.Center,
        ) {
            // Only a VectorResourceWrapper draws an image. Any other wrapper leaves the box with
            // just its background and border.
            when (indicatorResourceWrapper) {
                is VectorResourceWrapper -> Image(
                    indicatorResourceWrapper.imageVector,
                    null,
                    Modifier.size(28.dp),
                    colorFilter = indicatorResourceWrapper.colorFilter,
                )
            }
        }
    }
}
