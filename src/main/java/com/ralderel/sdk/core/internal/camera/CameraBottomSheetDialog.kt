/*
 * Builds the bottom-sheet picker that offers picture, video, document and audio sources, styling
 * every view from a UiConfig and hiding options the caller disabled. Each option's click goes to a
 * PickerOptionClickListener that holds this dialog and a fixed action code, and reads the public
 * activity, fileChooserCallback and uiConfig fields back from it. The document option is always
 * visible. The audio option needs both the audio flag and an app that answers the record-sound
 * intent.
 */
package com.ralderel.sdk.core.internal.camera

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.ralderel.sdk.core.R
import com.ralderel.sdk.core.internal.webview.FileChooserCallback

/**
 * activity and fileChooserCallback stay public so the click listener can resolve intents against
 * the activity's package manager and pass the chosen Intent back.
 */
internal class CameraBottomSheetDialog(
    val activity: Activity,
    audio: Boolean,
    picture: Boolean,
    video: Boolean,
    val fileChooserCallback: FileChooserCallback,
    val uiConfig: UiConfig
) : BottomSheetDialog(activity) {
    init {
        // setContentView must run first: every findViewById below searches this layout, and each
        // !! throws if an id is missing from it.
        setContentView(R.layout.bottom_sheet_picker)

        val rootView: View? = findViewById(R.id.ralderel_IdWrapper)
        // The wrapper is optional: if it or its background is absent, the tint is skipped instead
        // of failing.
        rootView?.background?.setTintList(ColorStateList.valueOf(uiConfig.backgroundColor))
        val title: TextView = findViewById<TextView>(R.id.ralderel_IdPickerTitle)!!
        title.text = uiConfig.texts.title
        title.setTextColor(uiConfig.titleColor)
        val pictureOptions: View = findViewById<View>(R.id.ralderel_IdPictureOption)!!
        pictureOptions.setBackgroundColor(uiConfig.buttonColor)
        val videoOptions: View = findViewById<View>(R.id.ralderel_IdVideoOption)!!
        videoOptions.setBackgroundColor(uiConfig.buttonColor)
        val documentOptions: View = findViewById<View>(R.id.ralderel_IdDocumentOption)!!
        documentOptions.setBackgroundColor(uiConfig.buttonColor)
        val audioOptions: View = findViewById<View>(R.id.ralderel_IdAudioOption)!!
        audioOptions.setBackgroundColor(uiConfig.buttonColor)
        val pictureOptionText: TextView = findViewById<TextView>(R.id.ralderel_IdPictureText)!!
        pictureOptionText.text = uiConfig.texts.picture
        pictureOptionText.setTextColor(uiConfig.contentColor)
        val videoOptionText: TextView = findViewById<TextView>(R.id.ralderel_IdVideoText)!!
        videoOptionText.text = uiConfig.texts.video
        videoOptionText.setTextColor(uiConfig.contentColor)
        val fileOptionText: TextView = findViewById<TextView>(R.id.ralderel_IdFileText)!!
        fileOptionText.text = uiConfig.texts.file
        fileOptionText.setTextColor(uiConfig.contentColor)
        val audioOptionText: TextView = findViewById<TextView>(R.id.ralderel_IdAudioText)!!
        audioOptionText.text = uiConfig.texts.audio
        audioOptionText.setTextColor(uiConfig.contentColor)
        val pictureImageIcon: ShapeableImageView = findViewById<ShapeableImageView>(R.id.ralderel_IdPictureIcon)!!
        // Icons take contentColor, the same as the option texts, so each option's icon and label
        // share one color on buttonColor.
        pictureImageIcon.drawable.setTintList(ColorStateList.valueOf(uiConfig.contentColor))
        // Visibility is set from the constructor flags; a hidden option keeps its listener but
        // cannot be tapped.
        pictureOptions.visibility = if (picture) View.VISIBLE else View.GONE
        val videoImageIcon: ShapeableImageView = findViewById<ShapeableImageView>(R.id.ralderel_IdVideoIcon)!!
        videoImageIcon.drawable.setTintList(ColorStateList.valueOf(uiConfig.contentColor))
        videoOptions.visibility = if (video) View.VISIBLE else View.GONE
        val fileImageIcon: ShapeableImageView = findViewById<ShapeableImageView>(R.id.ralderel_IdFileIcon)!!
        fileImageIcon.drawable.setTintList(ColorStateList.valueOf(uiConfig.contentColor))
        val audioImageIcon: ShapeableImageView = findViewById<ShapeableImageView>(R.id.ralderel_IdAudioIcon)!!
        audioImageIcon.drawable.setTintList(ColorStateList.valueOf(uiConfig.contentColor))

        // The audio option is only offered when an app can record sound
        val hasAudioRecordingApp = audio &&
            Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION).resolveActivity(activity.packageManager) != null

        audioOptions.visibility = if (hasAudioRecordingApp) View.VISIBLE else View.GONE
        // These codes must match the branches in PickerOptionClickListener: 0 picture, 1 video, 2
        // document, and 3 falls into its else branch for audio.
        pictureOptions.setOnClickListener(PickerOptionClickListener(this, 0))
        videoOptions.setOnClickListener(PickerOptionClickListener(this, 1))
        documentOptions.setOnClickListener(PickerOptionClickListener(this, 2))
        audioOptions.setOnClickListener(PickerOptionClickListener(this, 3))
    }
}
