package labels

/** An item shown as an icon followed by its label (AppHelpers.IconLabelRow). */
interface IconLabel {
    fun iconRes(): Int

    fun labelRes(): Int
}
