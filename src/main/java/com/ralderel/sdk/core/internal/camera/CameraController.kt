package com.ralderel.sdk.core.internal.camera

/**
 * The colours and labels the page configures for the file chooser's sheet and the camera screen; JsBridge
 * fills them from the mobile configuration. A colour left null keeps UiConfig's default.
 */
class CameraController {
    @JvmField var backgroundColor: Int? = null
    @JvmField var buttonColor: Int? = null
    @JvmField var contentColor: Int? = null
    @JvmField var strokeColor: Int? = null
    @JvmField var strokeWidth: Float? = null
    @JvmField var titleColor: Int? = null
    @JvmField var cameraButtonColor: Int? = null
    @JvmField var cameraIconColor: Int? = null
    @JvmField var cameraBorderColor: Int? = null
    @JvmField var captureButtonColor: Int? = null
    @JvmField val labels = UiConfig.CameraLabels()

    /** The sheet's and preview's style, with the configured colours over the defaults. */
    fun uiConfig(): UiConfig {
        val defaults = UiConfig()
        return UiConfig(
            labels,
            backgroundColor ?: defaults.backgroundColor,
            titleColor ?: defaults.titleColor,
            buttonColor ?: defaults.buttonColor,
            contentColor ?: defaults.contentColor,
            strokeColor ?: defaults.strokeColor,
            strokeWidth ?: defaults.strokeWidth,
        )
    }
}
