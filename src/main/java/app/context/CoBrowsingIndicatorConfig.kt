package app.context

import common.ColorValue
import common.RgbaColor

/**
 * The co-browsing indicator's look, from the mobile configuration's
 * mobileCoBrowsingIndicatorConfiguration, and the texts of its dialog, which the bridge's
 * setLocalizedTexts sets.
 */
class CoBrowsingIndicatorConfig(
    @JvmField var buttonShadowSize: Int = 0,
    @JvmField var frameWidth: Int = 0,
    @JvmField var buttonVerticalMargin: Int = 0,
    @JvmField var buttonHorizontalMargin: Int = 0,
    @JvmField var frameShadowSize: Int = 0,
    @JvmField var buttonBackgroundColor: ColorValue = RgbaColor(255, 255, 255, 1.0f),
    @JvmField var buttonBorderColor: ColorValue = RgbaColor(0, 0, 0, 1.0f),
    @JvmField var buttonIconColor: ColorValue = RgbaColor(0, 0, 0, 1.0f),
    @JvmField var frameColor: ColorValue = RgbaColor(0, 0, 0, 1.0f),
    @JvmField var dialogBackgroundColor: ColorValue = RgbaColor(255, 255, 255, 1.0f),
    @JvmField var buttonShadowColor: ColorValue = RgbaColor(0, 0, 0, 1.0f),
    @JvmField var dialogTextColor: ColorValue = RgbaColor(0, 0, 0, 1.0f),
    @JvmField var frameShadowColor: ColorValue = RgbaColor(0, 0, 0, 1.0f),
    @JvmField var initialPosition: IndicatorPosition = IndicatorPosition.BOTTOM_RIGHT,
) {
    @JvmField var actionStop: String = "Stop co-browsing"
    @JvmField var actionConfirm: String = "Confirm"
    @JvmField var actionCancel: String = "Cancel"
    @JvmField var actionReturnToConversation: String = "Return to Conversation"
    @JvmField var dialogTitle: String = "Co-Browsing Session"

    /** The dialog's positive button stops co-browsing. */
    val positiveButtonText: String get() = actionStop

    /** The negative button returns to the conversation. */
    val negativeButtonText: String get() = actionReturnToConversation

    /** The neutral button only closes the dialog. */
    val neutralButtonText: String get() = actionCancel
}
