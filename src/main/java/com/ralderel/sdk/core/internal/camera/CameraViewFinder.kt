/*
 * Returns the activity's CameraView, found by id on every call, as a function object.
 */
package com.ralderel.sdk.core.internal.camera

import com.otaliastudios.cameraview.CameraView
import com.ralderel.sdk.core.R

internal class CameraViewFinder(private val activity: CameraActivity) : () -> CameraView {

    override fun invoke(): CameraView = activity.findViewById(R.id.ralderel_IdCameraView)
}
