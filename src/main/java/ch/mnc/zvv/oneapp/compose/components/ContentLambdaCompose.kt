/*
 * Draws one of a few fixed resource-based contents chosen by index, so a single object can fill a
 * composable slot that is called as a function of Composer and change flags. invoke hands those
 * straight to a composable lambda that calls Content.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class ContentLambda(@JvmField val index: Int) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        body(composer, changed)
    }

    @Composable
    fun Content() {
        // Indices without a branch, including 1 and 2, emit nothing, so EMPTY_CONTENT and
        // EMPTY_CONTENT_ALT draw nothing.
        when (this.index) {
            0 -> {
                Icon(
                    painterResource(2131231381),
                    stringResource(2131951732),
                    Modifier.size(20.dp),
                    colorResource(2131099856)
                )
            }
            3 -> {
                val color = MaterialTheme.colorScheme.onPrimary
                // SrcIn keeps the image's shape and alpha but paints it wholly in onPrimary.
                Image(
                    painterResource(2131231407),
                    stringResource(2131952845),
                    colorFilter = ColorFilter.tint(color, BlendMode.SrcIn)
                )
            }
            4 -> {
                // No content description, so accessibility services skip this icon; its colour
                // follows the caller's LocalContentColor.
                Icon(painterResource(2131230914), null, Modifier.size(24.dp), LocalContentColor.current)
            }
            5 -> {
                Text(stringResource(2131952779), color = colorResource(2131099856))
            }
            else -> {}
        }
    }

    /**
     * Shared instances: the class holds only index, so one object per index serves every caller.
     */
    companion object {
        @JvmField
        val ICON_CONTENT = ContentLambda(0)

        @JvmField
        val EMPTY_CONTENT = ContentLambda(1)

        @JvmField
        val EMPTY_CONTENT_ALT = ContentLambda(2)

        @JvmField
        val TINTED_IMAGE_CONTENT = ContentLambda(3)
    }
}
