package com.ralderel.sdk.core.internal.camera

import android.graphics.Color

/**
 * Colours and texts of the file chooser's picker sheet (CameraBottomSheetDialog) and of the camera
 * preview (CameraPreviewFragment). It travels to CameraActivity as Gson JSON in the "ui_config"
 * extra.
 */
class UiConfig(
    val texts: CameraLabels = CameraLabels(),
    val backgroundColor: Int = Color.WHITE,
    val titleColor: Int = Color.BLACK,
    val buttonColor: Int = Color.WHITE,
    val contentColor: Int = Color.DKGRAY,
    val strokeColor: Int = Color.LTGRAY,
    val strokeWidth: Float = 1f,
) {
    /**
     * The sheet's title and option labels, and the preview's send and retry labels; JsBridge sets
     * the ones the page configures.
     */
    class CameraLabels(
        @JvmField var title: String = "Add an attachment",
        @JvmField var picture: String = "Take a picture",
        @JvmField var video: String = "Record a video",
        @JvmField var file: String = "Choose a file",
        @JvmField var audio: String = "Record audio",
        @JvmField var send: String = "Send",
        @JvmField var retry: String = "Retry",
    )
}
