/*
 * Runs one camera-screen step on a CameraActivity, picked by the integer action given at
 * construction: 0 starts a video snapshot, 1 saves the captured picture, 2 returns the recorded
 * video, and any other value deletes it. Cases 1 and 2 finish the activity with RESULT_OK and a
 * file Uri as the result data. Case 1 needs capturedPicture to be set first, and cases 2 and above
 * need videoResult, or the !! throws.
 */
package com.ralderel.sdk.core.internal.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.FileCallback
import com.ralderel.sdk.core.internal.utils.Logger2

internal class CameraActionRunnable(private val activity: CameraActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // Records a video snapshot into the output file
            0 -> {
                activity.cameraView.takeVideoSnapshot(activity.outputFile)
            }
            // Writes the picture taken with the fallback camera to the output file
            1 -> {
                val capturedResult = activity.capturedPicture!!
                val file = activity.outputFile
                // The result is set and the activity finished only inside this callback, after
                // writeToFile completes; the Uri is read again from the activity's outputFile.
                val callback = FileCallback {
                    val resultIntent = Intent()
                    val pictureFile = activity.outputFile

                    resultIntent.data = Uri.fromFile(pictureFile)
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
                CameraUtils.writeToFile(capturedResult.data, file, callback)
            }
            // Returns the recorded video to the caller
            2 -> {
                val resultIntent = Intent()
                // A videoResult without a file makes this throw instead of returning an empty
                // result.
                val file = activity.videoResult!!.file ?: throw RuntimeException("File is only available when takeVideo(File) is used.")
                resultIntent.data = Uri.fromFile(file)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            // Discards the recorded video
            else -> {
                val file = activity.videoResult!!.file ?: throw RuntimeException("File is only available when takeVideo(File) is used.")
                // A failed delete is only logged; no result is set and the activity is not
                // finished here.
                if (!file.delete()) {
                    Logger2.log(activity.logTag, "Unexpected result, could not delete video.")
                }
            }
        }
    }
}
