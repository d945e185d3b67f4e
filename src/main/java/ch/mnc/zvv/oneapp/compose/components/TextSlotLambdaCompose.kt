/*
 * Draws one text whose colour switches between two packed colour values as a shared selection flag
 * changes, in one of two styles chosen by index. Reading selected.value inside Content makes the
 * text recompose when that state changes.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import theme.FontSizes

class TextSlotLambda(
    @JvmField val selected: MutableState<*>,
    @JvmField val selectedColor: Long,
    @JvmField val defaultColor: Long,
    @JvmField val text: String,
    i: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Only index 0 selects the small label style; every other value gives body text.
     */
    @JvmField val index: Int = i

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        body(composer, changed)
    }

    @Composable
    fun Content() {
        when (index) {
            // The explicit fontSize and fontWeight override the size and weight of labelSmall.
            0 -> {
                val style = MaterialTheme.typography.labelSmall
                // The selected state picks the first color, otherwise the second
                val color = if (selected.value as Boolean) selectedColor else defaultColor
                Text(text, color = Color(color.toULong()), fontSize = FontSizes.regular, fontWeight = FontWeight.W500, style = style)
            }
            else -> {
                val style = MaterialTheme.typography.bodyMedium
                // selected must hold a Boolean; the cast fails for any other value.
                val color = if (selected.value as Boolean) selectedColor else defaultColor
                Text(text, color = Color(color.toULong()), style = style)
            }
        }
    }
}
