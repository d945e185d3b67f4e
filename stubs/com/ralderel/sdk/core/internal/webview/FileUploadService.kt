// Stand-in for the live-chat SDK's file upload service (no registry serves the SDK). The SDK's
// service sends each file chosen in the chat's file chooser to its backend; without the SDK's
// runtime nothing is uploaded: each start is logged as a failed upload and the service stops.
package com.ralderel.sdk.core.internal.webview

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.ralderel.sdk.core.internal.utils.SdkLog

class FileUploadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SdkLog.debug(LogTags.defaultTag, "File upload failed: the chat SDK's upload service is not part of this app.")
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
