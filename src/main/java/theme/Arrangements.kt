/*
 * Holds shared spacedBy arrangements so rows and columns reuse one value for each gap size. Many
 * names resolve to the same gap, so changing a step in Dimens moves every name built on it.
 */
package theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** The gaps between the children of rows and columns, on the steps of [Dimens]. */
object Arrangements {
    /**
     * 2.dp is the only gap here not taken from Dimens.
     */
    val extraSmall = Arrangement.spacedBy(2.dp)
    val small = Arrangement.spacedBy(Dimens.small)
    val medium = Arrangement.spacedBy(Dimens.medium)
    val regular = Arrangement.spacedBy(Dimens.large)
    /**
     * spacing is 8.dp, like medium, itemSpacing and contentSpacing, so all names built on these
     * give an 8.dp gap.
     */
    val spaced = Arrangement.spacedBy(Dimens.spacing)

    /**
     * The text names below all share Dimens.textSpacing, 4.dp.
     */
    val header = Arrangement.spacedBy(Dimens.textSpacing)
    val lines = Arrangement.spacedBy(Dimens.textSpacing)
    val textColumn = Arrangement.spacedBy(Dimens.textSpacing)
    val itemColumn = Arrangement.spacedBy(Dimens.textSpacing)
    val items = Arrangement.spacedBy(Dimens.itemSpacing)
    val itemRow = Arrangement.spacedBy(Dimens.itemSpacing)
    val itemSpacing = Arrangement.spacedBy(Dimens.itemSpacing)
    /**
     * At 12.dp, iconSpacing is the widest gap here after regular and formSpacing at 16.dp.
     */
    val iconTextArrangement = Arrangement.spacedBy(Dimens.iconSpacing)
    val list = Arrangement.spacedBy(Dimens.contentSpacing)
    val column = Arrangement.spacedBy(Dimens.contentSpacing)
    val columnSpacing = Arrangement.spacedBy(Dimens.spacing)
    val verticalSpacing = Arrangement.spacedBy(Dimens.spacing)
    val formSpacing = Arrangement.spacedBy(Dimens.large)

    val row = Arrangement.spacedBy(Dimens.itemSpacing)
    val rowArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    val legendList = Arrangement.spacedBy(Dimens.contentSpacing)
    val textSpacing = Arrangement.spacedBy(Dimens.textSpacing)
    val content = Arrangement.spacedBy(Dimens.contentSpacing)
}
