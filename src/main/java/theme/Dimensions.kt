package theme

/** The paddings of the card and form screens, on the steps of [Dimens]. */
object Dimensions {
    val contentPadding = Dimens.contentPadding
    val horizontalPadding = Dimens.horizontalPadding
    val sectionSpacing = Dimens.large
    val padding = Dimens.padding
    val cardPadding = Dimens.itemPadding
    val headerSpacing = Dimens.spacing
    val itemSpacing = Dimens.itemSpacing
    val textPadding = Dimens.textPadding

    /** Density-independent pixels to pixels with the screen density of the app. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = app.util.AppHelpers.dpToPx(dp)

    /** Same as [dpToPx]. */
    @JvmStatic
    fun toPixels(dp: Int): Int = app.util.AppHelpers.dpToPx(dp)
}
