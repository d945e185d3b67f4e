/*
 * Callback that receives whether access was granted and, only when it was, hands the prepared
 * request to the system DownloadManager.
 */
package com.ralderel.sdk.core.internal.utils

import android.app.DownloadManager
import android.content.Context

class EnqueueDownloadAction(
    private val requestedUrl: String,
    private val cookies: String,
    private val handler: m_2,
    private val request: DownloadManager.Request,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            // Get Download Manager from system service
            val downloadManager = handler.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = downloadManager.enqueue(request)
            // The `!!` throws if the handler has no tracker yet, so the tracker must exist before
            // a grant arrives.
            val downloadTracker = handler.downloadTracker!!
            // Locking the tracker keeps this add from interleaving with other code that locks the
            // same object.
            synchronized(downloadTracker) {
                downloadTracker.ids.add(downloadId)
            }
        }
    }
}
