/*
 * Draws small summary elements for a composable content slot, and the constructor's mode chooses
 * among four renderings. What text must hold depends on the mode: a String for modes 0 to 2, and a
 * Pair of a String and a Boolean for any other mode. The composable body is built once per
 * instance, and invoke only forwards the caller's composer and flags to it. All the label cases go
 * through Label, which sets the weight from expanded.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.io.Serializable

/**
 * Composable content; [mode] selects what is drawn:
 * 0 = label in a row, 1 = expand icon, 2 = plain label, else = label in a row with an optional "!" badge.
 */
class SummaryContentLambda(
    val text: Serializable,
    val expanded: Boolean,
    val mode: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Always gives mode 1 with a String, so the icon branch's cast succeeds.
     */
    constructor(expanded: Boolean, text: String) : this(text, expanded, 1)

    /**
     * Casting the composable lambda to Function2 lets invoke call it directly with a composer; it
     * is created once per instance.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, i: Int) {
        content(composer, i)
    }

    @Composable
    private fun Content() {
        // Mode has no validation: any value other than 0, 1 or 2 takes the Pair branch.
        when (mode) {
            0 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // In mode 0, a text that is not a String throws ClassCastException during
                    // composition.
                    Label(text as String, expanded, MaterialTheme.typography.titleSmall)
                }
            }
            1 -> {
                // The icon is turned upside down while expanded
                // text must be a String here; with the secondary constructor it always is.
                Icon(
                    painterResource(2131231321),
                    text as String,
                    Modifier.size(12.dp).rotate(if (expanded) 180.0f else 0.0f),
                    colorResource(2131099728)
                )
            }
            2 -> {
                // Passing a null style makes Label fall back to bodyMedium.
                Label(text as String, expanded, null)
            }
            else -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The Pair's first value is the label and its second decides the badge. For
                    // example, Pair("Tickets", true) draws the bold or normal label followed by
                    // the "!" circle, and Pair("Tickets", false) draws only the label.
                    val pair = text as Pair<*, *>
                    val label = pair.first as String
                    Label(label, expanded, MaterialTheme.typography.titleSmall)
                    // Badge with "!" next to the label
                    if (pair.second as Boolean) {
                        // The box is clipped before the background is set, so the colour fills
                        // only the 18dp circle.
                        Box(
                            Modifier.size(18.dp).clip(CircleShape).background(colorResource(2131099803)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("!", color = Color.White, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }

    /** The label text, bold while [selected]. */
    @Composable
    private fun Label(text: String, selected: Boolean, style: TextStyle?) {
        // The weight depends only on selected, and the style is whatever the caller passed, with
        // bodyMedium when it is null.
        Text(
            text,
            style = style ?: MaterialTheme.typography.bodyMedium,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
