package theme

import androidx.compose.foundation.layout.Arrangement

/** The gaps between the sections of the shop screens, on the steps of [Dimens]. */
object AppArrangements {
    val columnArrangement = Arrangement.spacedBy(Dimens.large)
    val contentArrangement = Arrangement.spacedBy(Dimens.contentSpacing)
}
