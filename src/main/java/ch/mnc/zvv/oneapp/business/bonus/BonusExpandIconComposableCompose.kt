package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import ui.ContentCard

/** Composable content by variant: 0 shows a card, any other value the arrow icon matching the expanded state. */
class BonusExpandIconComposable(
    @JvmField val expanded: MutableState<Any?>,
    /**
     * Only 0 is special. Every other value selects the arrow icon branch.
     */
    @JvmField val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> ContentCard { BonusCardContent(0, expanded) }
            // Expanded shows the up arrow and collapsed shows the down arrow.
            else -> Icon(if (expanded.value as Boolean) arrowDropUp else Icons.Filled.ArrowDropDown, null)
        }
    }

    private companion object {
        // Same size and fill as the down arrow. Only the start y and the y signs of the two steps
        // are flipped.
        val arrowDropUp: ImageVector by lazy {
            materialIcon(name = "Filled.ArrowDropUp") {
                materialPath {
                    moveTo(7.0f, 14.0f)
                    lineToRelative(5.0f, -5.0f)
                    lineToRelative(5.0f, 5.0f)
                    close()
                }
            }
        }
    }
}
