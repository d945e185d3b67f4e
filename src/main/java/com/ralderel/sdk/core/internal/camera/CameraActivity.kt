package com.ralderel.sdk.core.internal.camera

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import capture.Kind
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import java.io.File

/**
 * The chat's camera screen (PickerOptionClickListener starts it with the Kind and "ui_config"
 * extras); its result is the captured file's Uri (CameraActionRunnable).
 */
class CameraActivity : AppCompatActivity() {

    val logTag: String = CameraActivity::class.java.simpleName

    /** Looked up in the content view on first use. */
    val cameraView: CameraView by lazy(CameraViewFinder(this))

    /** The file the picture or video is written to, in the app's cache directory. */
    val outputFile: File by lazy {
        val video = intent.getStringExtra(Kind::class.simpleName) == Kind.VIDEO.name
        File(cacheDir, if (video) "ralderel_capture.mp4" else "ralderel_capture.jpg")
    }

    /** The picture taken with the fallback camera, set before CameraActionRunnable action 1. */
    var capturedPicture: PictureResult? = null

    /** The recorded video, set before CameraActionRunnable actions 2 and 3. */
    var videoResult: VideoResult? = null

    /** The frame the preview fragment sits in; shown once a preview is ready, hidden on retry. */
    lateinit var contentFrame: View
}
