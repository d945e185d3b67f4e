package theme

import androidx.compose.foundation.layout.Arrangement

/** The gaps between the sections and cards of the home cards, on the steps of [Dimens]. */
object LayoutArrangements {
    val sectionArrangement = Arrangement.spacedBy(Dimens.large)
    val cardArrangement = Arrangement.spacedBy(Dimens.spacing)
}
