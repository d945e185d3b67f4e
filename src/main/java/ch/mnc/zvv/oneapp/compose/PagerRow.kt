/*
 * Draws a pager strip into a Glance row: a left arrow, a centered page label and a right arrow.
 * Each arrow becomes clickable only when a page exists in its direction, and a click runs
 * PrevPageAction or NextPageAction with enabled passed as needResetKey.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ch.mnc.zvv.oneapp.R

/**
 * currentPage is zero-based while pageCount is a count, and enabled reaches the page actions only
 * as needResetKey.
 */
class PagerRow(val tint: ColorProvider, val currentPage: Int, val pageCount: Int, val enabled: Boolean) {
    @Composable
    operator fun invoke(e: RowScope) = with(e) {
        Image(
            ImageProvider(R.drawable.ic_left_arrow),
            null,
            GlanceModifier.width(25.dp).height(25.dp).let {
                // Clickable only past the first page; on page 0 the arrow stays drawn but does
                // nothing.
                if (currentPage > 0) it.clickable(actionRunCallback(PrevPageAction::class.java, actionParametersOf(TicketWidget.needResetKey to enabled))) else it
            },
            colorFilter = ColorFilter.tint(tint)
        )

        // The two weighted spacers share the free width equally, which keeps the label centered
        // between the arrows.
        Spacer(GlanceModifier.defaultWeight())

        // Shown one-based: currentPage 0 with pageCount 3 reads 1/3.
        Text(
            "${currentPage + 1}/$pageCount",
            style = TextStyle(color = tint, fontSize = 18.sp)
        )

        Spacer(GlanceModifier.defaultWeight())

        Image(
            ImageProvider(R.drawable.ic_right_arrow),
            null,
            GlanceModifier.width(25.dp).height(25.dp).let {
                // With pageCount 3 the right arrow is inert on currentPage 2; with pageCount 0 it
                // is inert on every page.
                if (currentPage < pageCount - 1) it.clickable(actionRunCallback(NextPageAction::class.java, actionParametersOf(TicketWidget.needResetKey to enabled))) else it
            },
            colorFilter = ColorFilter.tint(tint)
        )

    }
}
