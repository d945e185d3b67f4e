package com.ralderel.sdk.core.internal.webview

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import app.util.AppHelpers
import com.ralderel.sdk.core.internal.camera.CameraBottomSheetDialog
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.ui.utils.a_2

/**
 * The web view's pending file chooser (WebViewChromeClient.onShowFileChooser). It keeps WebView's
 * filePathCallback in AppHelpers until ActivityResultLauncherActivity's result answers it
 * (CallbackAdapter kind 11), offers the picker sheet and starts the picked intent.
 */
class FileChooserCallback(
    @JvmField val listener: WebViewChromeClient,
    filePathCallback: ValueCallback<Array<Uri>>,
) : ValueCallback<Intent> {

    private var dialog: CameraBottomSheetDialog? = null

    init {
        // A chooser still waiting is answered with no selection; this one replaces it.
        AppHelpers.filePathCallback?.onReceiveValue(null)
        AppHelpers.filePathCallback = filePathCallback
        val registry = a_2.fileChooserRegistry()
        synchronized(registry) {
            val pending = registry.target as HashSet<Any?>
            pending.clear()
            pending.add(this)
        }
    }

    /** Neither source allowed: answered at once with no selection; else the picker is offered. */
    fun respond(allowCamera: Boolean, allowFiles: Boolean) {
        if (!allowCamera && !allowFiles) {
            cancel()
            return
        }
        val capture = listener.controller.captureConfig
        startChooser(allowCamera && capture.photoCaptureEnabled, allowCamera && capture.videoCaptureEnabled)
    }

    /** Shows the picker sheet: picture and video as given, documents always, audio if an app records it. */
    fun startChooser(picture: Boolean, video: Boolean) {
        val activity = listener.controller.activity
        if (activity == null) {
            cancel()
            return
        }
        val sheet = CameraBottomSheetDialog(activity, true, picture, video, this, listener.controller.cameraController.uiConfig())
        sheet.setOnCancelListener { cancel() }
        dialog = sheet
        sheet.show()
    }

    /** Starts the picked intent for a result; the result answers the web view's callback. */
    override fun onReceiveValue(value: Intent) {
        dialog?.dismiss()
        dialog = null
        val activity = listener.controller.activity
        if (activity == null) {
            cancel()
            return
        }
        AppHelpers.pendingRequest = value
        AppHelpers.chooserActive = true
        val launcher = Intent(activity, ActivityResultLauncherActivity::class.java)
        launcher.putExtra(ActivityResultLauncherActivity.u, value)
        activity.startActivity(launcher)
    }

    private fun cancel() {
        dialog = null
        AppHelpers.filePathCallback?.onReceiveValue(null)
        AppHelpers.filePathCallback = null
        val registry = a_2.fileChooserRegistry()
        synchronized(registry) {
            (registry.target as HashSet<Any?>).remove(this)
        }
    }
}
