/*
 * Turns a tap on one bottom-sheet option into an Intent and hands it to the dialog's file chooser
 * callback, choosing the Intent by the fixed action code. Codes 0 and 1 build a CameraActivity
 * intent that carries the Kind name and the dialog's UiConfig as JSON. Code 2 asks for any
 * openable document, and any other code requests a sound recording.
 */
package com.ralderel.sdk.core.internal.camera

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import capture.Kind
import com.google.gson.Gson
import com.ralderel.sdk.core.internal.utils.Logger2

internal class PickerOptionClickListener(private val dialog: CameraBottomSheetDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val pictureIntent = Intent(dialog.context, CameraActivity::class.java)
                pictureIntent.putExtra(Kind::class.simpleName, Kind.PICTURE.name)
                val gson = Gson()
                // The UiConfig is sent as a JSON string because the preview fragment rebuilds it
                // from this extra with Gson.
                pictureIntent.putExtra("ui_config", gson.toJson(dialog.uiConfig))
                dialog.fileChooserCallback.onReceiveValue(pictureIntent)
            }
            1 -> {
                val videoIntent = Intent(dialog.context, CameraActivity::class.java)
                videoIntent.putExtra(Kind::class.simpleName, Kind.VIDEO.name)
                val gson = Gson()
                videoIntent.putExtra("ui_config", gson.toJson(dialog.uiConfig))
                dialog.fileChooserCallback.onReceiveValue(videoIntent)
            }
            2 -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT).also {
                    it.type = "*/*" // All files, or use only "image/*" for images
                    it.addCategory(Intent.CATEGORY_OPENABLE)
                }
                dialog.fileChooserCallback.onReceiveValue(intent)
            }
            else -> {
                val audioIntent: Intent? = Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
                // Resolution is checked again at click time; when no app answers, the tap is only
                // logged and the callback receives no value.
                val hasAudioRecordingApp = audioIntent!!.resolveActivity(dialog.activity.packageManager) != null

                if (hasAudioRecordingApp) {
                    dialog.fileChooserCallback.onReceiveValue(audioIntent)
                } else {
                    Logger2.log(CameraBottomSheetDialog::class.java.simpleName, "No Audio Recording actvity found!")
                }
            }
        }
    }
}
