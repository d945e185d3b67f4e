package app.context

/**
 * The look of the co-browsing indicator button and of the frame around the shared screen, read
 * from "mobileCoBrowsingIndicatorConfiguration". [defaults] is the default-parameter mask the
 * callers pass with the values. The dialog texts are set later by setLocalizedTexts.
 */
class CoBrowsingIndicatorConfig(
    @JvmField val buttonShadowSize: Int,
    @JvmField val frameWidth: Int,
    @JvmField val buttonVerticalMargin: Int,
    @JvmField val buttonHorizontalMargin: Int,
    @JvmField val frameShadowSize: Int,
    @JvmField val defaults: Int,
    @JvmField val buttonBackgroundColor: IndicatorStyle?,
    @JvmField val buttonBorderColor: IndicatorStyle?,
    @JvmField val buttonIconColor: IndicatorStyle?,
    @JvmField val frameColor: IndicatorStyle?,
    @JvmField val popUpMenuBackgroundColor: IndicatorStyle?,
    @JvmField val buttonShadowColor: IndicatorStyle?,
    @JvmField val popUpMenuTextColor: IndicatorStyle?,
    @JvmField val frameShadowColor: IndicatorStyle?,
    position: IndicatorPosition?
) {
    /** Without a configured position the button starts at the bottom right. */
    @JvmField
    val initialPosition: IndicatorPosition = position ?: IndicatorPosition.BOTTOM_RIGHT

    @JvmField var actionStop: String? = null
    @JvmField var actionConfirm: String? = null
    @JvmField var actionCancel: String? = null
    @JvmField var actionReturnToConversation: String? = null
    @JvmField var dialogTitle: String? = null
}
