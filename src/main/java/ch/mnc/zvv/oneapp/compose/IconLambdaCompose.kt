/*
 * Draws one Glance icon that can be used both as a (Composer, Int) function and through Content.
 * Kind 0 draws nothing, and every other kind draws the same tinted image; the companion keeps one
 * shared instance of each.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider

class IconLambda(@JvmField val kind: Int) : Function2<Composer, Int, Unit> {

    /**
     * Casting the composable lambda to its raw type lets invoke pass the caller's composer and
     * change flags straight on.
     */
    @Suppress("UNCHECKED_CAST")
    private val body = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        body(composer, changed)
    }

    @Composable
    fun Content() {
        when (kind) {
            // Nothing to draw
            0 -> {}
            else -> {
                // 35dp image tinted with a color resource
                Image(
                    ImageProvider(2131231499),
                    null,
                    GlanceModifier.width(35.dp).height(35.dp),
                    ContentScale.Fit,
                    ColorFilter.tint(ColorProvider(2131100485))
                )
            }
        }
    }

    companion object {
        @JvmField
        val placeholder = IconLambda(0)

        @JvmField
        val iconContent = IconLambda(1)
    }
}
