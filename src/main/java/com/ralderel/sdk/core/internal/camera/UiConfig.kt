package com.ralderel.sdk.core.internal.camera

import android.graphics.Color

/**
 * Colours and texts of the file chooser's picker sheet (CameraBottomSheetDialog) and of the camera
 * preview (CameraPreviewFragment). It travels to CameraActivity as Gson JSON in the "ui_config"
 * extra.
 */
class UiConfig(
    val texts: Texts = Texts(),
    val backgroundColor: Int = Color.WHITE,
    val titleColor: Int = Color.BLACK,
    val buttonColor: Int = Color.WHITE,
    val contentColor: Int = Color.DKGRAY,
    val strokeColor: Int = Color.LTGRAY,
    val strokeWidth: Float = 1f,
) {
    /** The sheet's title and option labels, and the preview's send and retry labels. */
    class Texts(
        val title: String = "Add an attachment",
        val picture: String = "Take a picture",
        val video: String = "Record a video",
        val file: String = "Choose a file",
        val audio: String = "Record audio",
        val send: String = "Send",
        val retry: String = "Retry",
    )
}
