/*
 * Turns a permission-request result into a call on the target object that matches kind. For 0 and
 * 1 the target is a FileChooserCallback: the granted permissions are combined with the
 * controller's captureConfig to give two flags, photo and video, which are passed to startChooser.
 * For any other kind the target is an EnqueueDownloadAction, invoked with whether storage writing
 * was granted. Kind 0 checks camera and media permissions one by one, while kind 1 needs camera
 * and both storage permissions together.
 */
package com.ralderel.sdk.core.internal.webview

import android.Manifest
import com.ralderel.sdk.core.internal.ui.utils.PermissionsResultListener
import com.ralderel.sdk.core.internal.utils.EnqueueDownloadAction

/**
 * target is cast according to kind only when the result arrives, so pairing a target with the
 * wrong kind throws ClassCastException at that point.
 */
class PermissionResultCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : PermissionsResultListener {

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (this.kind) {
            0 -> {
                val callback = this.target as FileChooserCallback
                // Assumes the request listed camera, images and video in that order; a missing
                // result counts as denied. A grant result of 0 is PackageManager.PERMISSION_GRANTED.
                val permissionCameraGranted =
                    permissions.getOrNull(0) == Manifest.permission.CAMERA && grantResults.getOrNull(0) == 0
                val permissionImagesGranted =
                    permissions.getOrNull(1) == Manifest.permission.READ_MEDIA_IMAGES && grantResults.getOrNull(1) == 0
                val permissionVideoGranted =
                    permissions.getOrNull(2) == Manifest.permission.READ_MEDIA_VIDEO && grantResults.getOrNull(2) == 0
                val controller = callback.listener.controller
                // Photo capture needs camera plus image read, and video capture needs camera plus
                // video read, each also gated by its captureConfig flag; e.g. camera and images
                // granted but video denied lets only photo through.
                callback.startChooser(
                    permissionCameraGranted && controller.captureConfig.photoCaptureEnabled && permissionImagesGranted,
                    permissionCameraGranted && controller.captureConfig.videoCaptureEnabled && permissionVideoGranted
                )
            }
            1 -> {
                val callback = this.target as FileChooserCallback
                // All three must come back granted in the order camera, write storage, read
                // storage; any other order or a missing entry makes both capture flags false.
                val permissionCameraGranted =
                    permissions.getOrNull(0) == Manifest.permission.CAMERA && grantResults.getOrNull(0) == 0 &&
                        permissions.getOrNull(1) == Manifest.permission.WRITE_EXTERNAL_STORAGE &&
                            grantResults.getOrNull(1) == 0 &&
                        permissions.getOrNull(2) == Manifest.permission.READ_EXTERNAL_STORAGE &&
                            grantResults.getOrNull(2) == 0
                val controller = callback.listener.controller
                callback.startChooser(
                    permissionCameraGranted && controller.captureConfig.photoCaptureEnabled,
                    permissionCameraGranted && controller.captureConfig.videoCaptureEnabled
                )
            }
            else -> {
                val action = this.target as EnqueueDownloadAction
                // Only the first entry is checked, and an empty permissions array gives false.
                action.invoke(
                    permissions.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == 0
                )
            }
        }
    }
}
