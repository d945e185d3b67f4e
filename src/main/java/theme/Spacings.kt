package theme

import androidx.compose.foundation.layout.Arrangement

/** The gaps between the children of the card screens' rows and columns, on the steps of [Dimens]. */
object Spacings {
    val small = Arrangement.spacedBy(Dimens.small)
    val medium = Arrangement.spacedBy(Dimens.medium)
    val large = Arrangement.spacedBy(Dimens.large)
    val horizontal = Arrangement.spacedBy(Dimens.itemSpacing)
    val columnArrangement = Arrangement.spacedBy(Dimens.spacing)
    val cardArrangement = Arrangement.spacedBy(Dimens.spacing)
    val sectionArrangement = Arrangement.spacedBy(Dimens.large)

    val buttonPadding = Dimens.padding
}
