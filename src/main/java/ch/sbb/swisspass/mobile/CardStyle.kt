package ch.sbb.swisspass.mobile

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** The colours, typefaces and info-box drawables the SwissPass card views are drawn with. */
class CardStyle(
    val backgroundColor: Int,
    val textColor: Int,
    val secondaryTextColor: Int,
    val titleColor: Int,
    val buttonTextColor: Int,
    /** The background of the SwissPass Mobile view's header. */
    val headerColor: Int,
    /** Whether the active page dot is drawn in the accent (green) rather than black. */
    val accentColor: Boolean,
    val boldTypeface: Typeface,
    val regularTypeface: Typeface,
    val mediumTypeface: Typeface,
    val infoBackground: Drawable?,
    val infoIcon: Drawable?,
) {
    val graySmoke: Int get() = headerColor
    val primaryBoldTypeface: Typeface get() = boldTypeface
    val primaryMediumTypeface: Typeface get() = mediumTypeface
    val primaryTypeface: Typeface get() = boldTypeface
    val secondaryTypeface: Typeface get() = regularTypeface
}
