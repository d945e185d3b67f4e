package dimens

import theme.Dimens

/** The padding steps of [Dimens] under the name these screens import. */
object Padding {
    val MEDIUM = Dimens.medium
}
