package theme

import androidx.compose.foundation.layout.Arrangement

/** The gaps and paddings the card screens share, on the steps of [Dimens]. */
object LayoutDefaults {
    val cardPadding = Dimens.itemPadding
    val itemSpacing = Dimens.itemSpacing
    val sectionSpacing = Dimens.large

    val arrangement = Arrangement.spacedBy(Dimens.spacing)
    val columnArrangement = Arrangement.spacedBy(Dimens.spacing)
    val columnSpacing = Arrangement.spacedBy(Dimens.spacing)
    val rowArrangement = Arrangement.spacedBy(Dimens.spacing)
    val spacedArrangement = Arrangement.spacedBy(Dimens.large)
    val verticalArrangement = Arrangement.spacedBy(Dimens.spacing)
}
