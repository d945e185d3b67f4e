/*
 * Row content for Glance rows that adds a spacer 80dp wide with wrapped height.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight

object SpacerRowContent : (RowScope, Composer, Int) -> Unit {

    /**
     * The cast lets the composable body be called as a plain function with a composer and flags.
     */
    @Suppress("UNCHECKED_CAST")
    private val body = @Composable {
        Spacer(GlanceModifier.width(80.dp).wrapContentHeight())
    } as Function2<Composer, Int, Unit>

    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Draws one empty 80f box; the scope and flags are not read.
        body(p2, 0)
    }
}
