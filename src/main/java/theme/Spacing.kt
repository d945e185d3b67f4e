/*
 * Mixes plain Dp values with spacedBy arrangements. Most values alias Dimens, but extraSmall,
 * iconTop, large and sectionGap are set here in dp.
 */
package theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The paddings and gaps of the Compose screens, on the steps of [Dimens]. */
object Spacing {
    val extraSmall = 2.dp
    val small = Dimens.small
    val medium = Dimens.medium
    val regular = Dimens.padding
    /**
     * At 24.dp, this is wider than Dimens.large at 16.dp, so Spacing.large and section differ.
     */
    val large = 24.dp

    val gap = Dimens.spacing
    val itemGap = Dimens.itemSpacing
    val iconTop = 2.dp
    val titleTop = Dimens.large
    val padding = Dimens.padding
    val content = Dimens.contentPadding
    val contentPadding = Dimens.contentPadding
    val container = Dimens.contentPadding
    val divider = Dimens.large
    val section = Dimens.large
    val sectionTop = Dimens.large
    val sectionGap = 24.dp

    /**
     * The arrangements below give 8.dp gaps, except SCREEN at 16.dp.
     */
    val columnArrangement = Arrangement.spacedBy(Dimens.spacing)
    val cardContent = Arrangement.spacedBy(Dimens.spacing)
    val CARD = Arrangement.spacedBy(Dimens.spacing)
    val SCREEN = Arrangement.spacedBy(Dimens.large)
}
