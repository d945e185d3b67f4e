/*
 * Draws parts of the app widget, or a text label, from one class chosen by mode. The Context
 * constructor gives mode 0, a support column with a square icon box. Mode 1 lays a
 * HalfTaxPlusContent column beside that, and a fresh mode-0 instance draws the right side. Other
 * modes draw value as a Compose Text whose colour follows the Boolean passed to invoke. Each mode
 * casts p1, so the argument must match the mode.
 */
package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusContent
import theme.Dimens
import androidx.glance.layout.padding as glancePadding
import androidx.glance.text.Text as GlanceText

class WidgetContent {
    val mode: Int
    /**
     * For modes 0 and 1, value must be a Context; for any other mode it must be a String. Both are
     * read by unchecked casts.
     */
    val value: Any
    val compact: Boolean

    constructor(context: Context, compact: Boolean) {
        this.mode = 0
        this.value = context
        this.compact = compact
    }

    constructor(compact: Boolean, value: Any, mode: Int) {
        this.mode = mode
        this.value = value
        this.compact = compact
    }

    /** Mode 0 draws in a Glance column, mode 1 in a Glance row; any other mode takes p1 as the selected flag. */
    @Composable
    operator fun invoke(p1: Any?) {
        when (mode) {
            0 -> with(p1 as ColumnScope) {
                // Mode 0 reads p1 only as the column it draws into.
                GlanceText(
                    (value as Context).getString(R.string.widget_supports),
                    GlanceModifier.glancePadding(vertical = 10.dp),
                    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
                )
                // Worked example: a 300dp-wide widget that is not compact gets a 118dp square box
                // (300 / 2 = 150, minus 32).
                val maxWidth = LocalSize.current.width

                // Half of the available width unless compact, minus the margin
                val width = (if (!compact) maxWidth / 2 else maxWidth) - 32.dp

                Box(
                    GlanceModifier.width(width).height(width).background(Color(4292927712L)).cornerRadius(18.dp),
                    Alignment.Center
                ) {
                    IconLambda.iconContent.Content()
                }

                // The weighted spacer takes the column's leftover height, which pushes the text
                // and the box to the top.
                Spacer(GlanceModifier.defaultWeight())
            }

            1 -> with(p1 as RowScope) {
                val context = value as Context

                // A compact widget drops the HalfTaxPlusContent column and the divider, so the
                // mode-0 column fills the row.
                if (!compact) {
                    Column(GlanceModifier.defaultWeight()) {
                        HalfTaxPlusContent(context, 6)(this)
                    }

                    Box(
                        GlanceModifier.fillMaxHeight().width(1.dp).glancePadding(8.dp).background(Color.LightGray)
                    ) {}
                }

                // A tap anywhere in this column runs ShowDrawerAction with no parameters.
                Column(
                    GlanceModifier.defaultWeight().glancePadding(horizontal = 8.dp)
                        .clickable(actionRunCallback(ShowDrawerAction::class.java, actionParametersOf()))
                ) {
                    // A new mode-0 instance draws into this column, receiving its ColumnScope as
                    // p1.
                    WidgetContent(context, compact)(this)
                }
            }

            else -> {
                // p1 must be a Boolean here, otherwise the cast throws.
                val result = p1 as Boolean

                // The alpha depends on compact, not on the flag: non-compact text is drawn at 0.4
                // and compact text fully opaque. The flag only chooses between primary and dark
                // gray.
                val disabledAlpha = 0.4f
                val color = if (result) {
                    MaterialTheme.colorScheme.primary.copy(alpha = if (compact) 1.0f else disabledAlpha)
                } else {
                    Color.DarkGray.copy(alpha = if (compact) 1.0f else disabledAlpha)
                }

                Text(
                    value as String,
                    Modifier.padding(horizontal = Dimens.medium, vertical = Dimens.small),
                    color
                )
            }
        }
    }
}
