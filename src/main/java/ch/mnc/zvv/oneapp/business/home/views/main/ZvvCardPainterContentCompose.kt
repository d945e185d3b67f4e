/*
 * Wraps a card header in a callable object. The constructor stores the modifier, painter, texts,
 * enabled flag and click action, and each invoke composes CardComposables.CardHeader from those
 * stored values in the given composer.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import cards.CardComposables

 class ZvvCardPainterContent(
    private val modifier: Modifier,
    private val painter: Painter,
    private val title: String,
    private val subtitle: String?,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    changed: Int,
    private val key: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The cast lets invoke call the composable lambda directly with a composer and a changed mask.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        CardComposables.CardHeader(
            modifier,
            painter,
            title,
            subtitle,
            enabled,
            onClick
        )
    } as Function2<Composer, Int, Unit>

    /**
     * Neither changed2 nor the constructor's changed is read; CardHeader always composes with
     * the stored values.
     */
    override operator fun invoke(composer: Composer, changed2: Int) {
        // The mask passed on is the constant 1.
        content(composer, 1)
    }
}
