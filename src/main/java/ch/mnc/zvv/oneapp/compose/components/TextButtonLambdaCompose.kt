/*
 * Keeps the twelve arguments of a SharedUtils.OutlinedTextButton call and replays that call on
 * invoke. The two colours are stored as Long and turned into Color, and space1 and space2 are
 * stored as floats and turned into dp, each time the body runs.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.support2.SharedUtils

/**
 * Restart lambda for ActionButton (SharedUtils.OutlinedTextButton). p1 must be the composer and p2
 * is ignored.
 */
class TextButtonLambda(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val containerColor: Long,
    val contentColor: Long,
    val fontWeight: FontWeight,
    val space1: Float,
    val space2: Float,
    val modifier: Modifier,
    val style: TextStyle,
    val space3: Modifier,
    val contentPadding: PaddingValues,
    val changedFlags: Int,
    val defaultFlags: Int,
    val resOffset: Int
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable {
        // All arguments are passed by position, so their order must follow OutlinedTextButton's
        // parameters. Swapping space1 and space2, or the two colours, would still compile but
        // change the look.
        SharedUtils.OutlinedTextButton(
            this.text,
            this.onClick,
            this.enabled,
            Color(this.containerColor.toULong()),
            Color(this.contentColor.toULong()),
            this.fontWeight,
            this.space1.dp,
            this.space2.dp,
            this.modifier,
            this.style,
            this.space3,
            this.contentPadding
        )
    } as Function2<Composer, Int, Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // changedFlags gets its lowest bit set, so 8 becomes 9.
        body(p1 as Composer, this.changedFlags or 1)
        return Unit
    }
}
