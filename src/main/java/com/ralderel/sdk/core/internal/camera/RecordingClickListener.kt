/*
 * Maps a preview tap to its action: 0 reports send (true) and 1 retry (false) through the
 * fragment's callback, and any other code starts the video if it is not already playing.
 */
package com.ralderel.sdk.core.internal.camera

import android.view.View

internal class RecordingClickListener(private val fragment: CameraPreviewFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.callback?.onPreviewResult(true)
            1 -> fragment.callback?.onPreviewResult(false)
            else -> fragment.run {
                if (!videoView.isPlaying) {
                    videoView.start()
                }
            }
        }
    }
}
