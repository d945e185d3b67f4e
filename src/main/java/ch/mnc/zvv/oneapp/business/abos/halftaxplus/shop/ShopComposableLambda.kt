/*
 * Packs two composable calls into one function object. Each constructor stores a kind tag and its
 * arguments in shared untyped fields, and invoke casts them back according to that tag.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.runtime.Composable
import labels.StyledText
import lambdas.IntentHelper.DateHeader
import java.util.Calendar

/**
 * Composable content that shows either the date selection or a styled text.
 */
class ShopComposableLambda : @Composable () -> Unit {

    /**
     * The text constructor sets 1 and the date constructor sets 0; invoke treats anything but 0 as
     * text.
     */
    val kind: Int
    val first: Any
    val enabled: Boolean
    val second: Any

    constructor(
        text: String,
        enabled: Boolean,
        style: androidx.compose.ui.text.TextStyle,
        changed: Int,
        defaults: Int,
    ) {
        kind = 1
        this.first = text
        this.enabled = enabled
        second = style
    }

    constructor(
        enabled: Boolean,
        date: Calendar,
        onDateSet: (Calendar) -> Unit,
        changed: Int,
    ) {
        kind = 0
        this.enabled = enabled
        first = date
        second = onDateSet
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // These casts hold because the date constructor stores a Calendar in first and the
            // callback in second.
            0 -> DateHeader(enabled, first as Calendar, second as (Calendar) -> Unit)
            else -> StyledText(
                first as String,
                enabled,
                second as androidx.compose.ui.text.TextStyle,
            )
        }
    }
}
