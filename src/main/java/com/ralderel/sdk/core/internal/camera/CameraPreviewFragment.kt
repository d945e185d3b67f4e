/*
 * Shows a capture result with send and retry buttons, choosing its layout from the Kind name and
 * the JSON UiConfig in the hosting activity's intent extras. For the video kind it also wires a
 * VideoView to a MediaController; any other kind uses the fallback preview layout. Clicks go to
 * RecordingClickListener with codes 0 for send, 1 for retry and 2 for play. That listener reports
 * send and retry through the callback field, so those taps have an effect only once the host has
 * set callback.
 */
package com.ralderel.sdk.core.internal.camera

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import capture.Kind
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.ralderel.sdk.core.R

internal class CameraPreviewFragment : Fragment() {

    /**
     * Null until the host assigns it; the click listener uses a safe call, so send and retry taps
     * made while it is null are ignored.
     */
    internal var callback: ScriptResultCallback? = null

    /**
     * Assigned only for the video kind; reading it after the fallback layout is inflated throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var videoView: VideoView

    internal lateinit var sendIcon: ShapeableImageView

    internal lateinit var retryIcon: ShapeableImageView

    internal lateinit var sendText: TextView

    internal lateinit var retryText: TextView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the same "ui_config" and Kind-name keys that PickerOptionClickListener puts on its
        // CameraActivity intents.
        val uiConfiigJson = requireActivity().intent.getStringExtra("ui_config")
        val gson = Gson()
        val uiConfig = gson.fromJson(uiConfiigJson, UiConfig::class.java)
        // A missing Kind extra gives null and leads to the fallback layout; an unknown name makes
        // valueOf throw IllegalArgumentException.
        val kind = requireActivity().intent.getStringExtra(Kind::class.simpleName)?.let {
            Kind.valueOf(it)
        }
        val rootView: View
        if (kind == Kind.VIDEO) {
            rootView = inflater.inflate(R.layout.fragment_camera_preview, container, false)
            videoView = rootView.findViewById(R.id.ralderel_videoView)
            videoView.setOnClickListener(RecordingClickListener(this, 2))
            val mediaController = MediaController(activity)
            mediaController.setAnchorView(videoView)
            mediaController.setMediaPlayer(videoView)
            videoView.setMediaController(mediaController)
        } else {
            rootView = inflater.inflate(R.layout.fragment_fallback_camera_preview, container, false)
        }
        // Both layouts must contain the send and retry views with these ids, since they are looked
        // up after the branch on either path.
        sendIcon = rootView.findViewById(R.id.ralderel_IdSendVideoIcon)
        sendText = rootView.findViewById(R.id.ralderel_IdSendVideoText)
        sendText.text = uiConfig.texts.send
        sendText.setTextColor(ColorStateList.valueOf(uiConfig.contentColor))
        sendIcon.drawable.setTintList(ColorStateList.valueOf(uiConfig.contentColor))
        val sendIconButton: ShapeableImageView = rootView.findViewById(R.id.ralderel_IdSendVideoButton)
        sendIconButton.setBackgroundColor(uiConfig.buttonColor)
        sendIconButton.setStrokeColor(ColorStateList.valueOf(uiConfig.strokeColor))
        sendIconButton.setStrokeWidth(uiConfig.strokeWidth)
        sendIconButton.setOnClickListener(RecordingClickListener(this, 0))
        retryIcon = rootView.findViewById(R.id.ralderel_IdRetryVideoIcon)
        retryText = rootView.findViewById(R.id.ralderel_IdRetryVideoText)
        retryText.text = uiConfig.texts.retry
        retryText.setTextColor(ColorStateList.valueOf(uiConfig.contentColor))
        retryIcon.drawable.setTintList(ColorStateList.valueOf(uiConfig.contentColor))
        val retryIconButton: ShapeableImageView = rootView.findViewById(R.id.ralderel_IdRetryVideoButton)
        retryIconButton.setBackgroundColor(uiConfig.buttonColor)
        retryIconButton.setStrokeColor(ColorStateList.valueOf(uiConfig.strokeColor))
        retryIconButton.setStrokeWidth(uiConfig.strokeWidth)
        retryIconButton.setOnClickListener(RecordingClickListener(this, 1))
        return rootView
    }
}
