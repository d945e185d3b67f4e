package app.context

/**
 * The configurable colors of the co-browsing configuration. Each is read from and written to the
 * JSON key named like the constant with a lower-case first letter.
 */
enum class RequestFieldsWriter {
    ColorVideoAudioIndicator,
    ColorVideoBackground,
    ColorMobilePiPBackground,
    ColorVideoLabelBackground,
    ColorVideoLabelForeground,
    SecureFieldBackground,
    SecureFieldBorderColor,
    LoadingViewBackgroundColor,
    LoadingViewBubbleColor,
    FileChooserBackgroundColor,
    FileChooserButtonBackgroundColor,
    FileChooserButtonForegroundColor,
    FileChooserButtonBorderColor,
    FileChooserTitleTextColor,
    CameraActivityButtonBackgroundColor,
    CameraActivityButtonIconColor,
    CameraActivityButtonBorderColor,
    CameraActivityCaptureButtonColor;

    val key: String
        get() = name.replaceFirstChar { it.lowercaseChar() }

    fun key(): String = key
}
