package com.ralderel.sdk.core.internal.camera

/**
 * The preview's answer (RecordingClickListener): true sends the recorded video, false retries.
 */
interface ScriptResultCallback {
    fun onPreviewResult(videoSaved: Boolean)
}
