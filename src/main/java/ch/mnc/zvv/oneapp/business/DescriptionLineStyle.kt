package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.models.Color
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Size
import ch.mnc.zvv.oneapp.models.Style
import theme.TextSizes

class DescriptionLineStyle(val descriptionLine: DescriptionLine, highlighted: Boolean) {
    val bold: Boolean
    val colorRes: Int
    val sizeStyle: Long

    init{
        bold = descriptionLine.style == Style.bold

        // color resource ids
        colorRes = when {
            // highlighted takes precedence over the line's own color.
            highlighted -> 2131100527
            descriptionLine.color == Color.gray -> 2131099729
            descriptionLine.color == Color.blue -> 2131100485
            else -> 2131100526
        }

        // Any size not listed falls back to medium.
        sizeStyle = when (descriptionLine.size) {
            Size.medium -> TextSizes.medium
            Size.big -> TextSizes.big
            Size.small -> TextSizes.small
            else -> TextSizes.medium
        }
    }
}

/** The style of a description line under the name DescriptionItemViewModel uses. */
typealias DescriptionAttributes = DescriptionLineStyle

/** The style of a description line under the name the composed lists use. */
typealias DescriptionLineItem = DescriptionLineStyle
