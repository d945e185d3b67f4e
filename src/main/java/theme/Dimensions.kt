package theme

/** The paddings of the card and form screens, on the steps of [Dimens]. */
object Dimensions {
    val contentPadding = Dimens.contentPadding
    val horizontalPadding = Dimens.horizontalPadding
    val sectionSpacing = Dimens.large
}
