// Stand-in for the live-chat SDK's resource resolver option (shrinker-renamed m_2; no registry
// serves the SDK); it holds the context it is built with, and the web view's file downloads
// (FileDownloadTask, EnqueueDownloadAction) run through it. Its resource cache keeps what the
// page's resources resolved to while a web view is attached; without the chat service nothing
// is ever resolved, so the cache stays empty.
package com.ralderel.sdk.core.internal.utils

import android.content.Context
import io.reactivex.rxjava3.disposables.CompositeDisposable

class m_2(@JvmField val a: Context) {
    val context: Context
        get() = a

    @JvmField
    var downloadTracker: DownloadTracker? = DownloadTracker()

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    var cache: ResourceCache? = ResourceCache()

    @JvmField
    val cleaner = ResourceCleaner()

    /** Resolved resources by URL, kept for the web view it is attached to. */
    class ResourceCache {
        @JvmField
        var target: Any? = null

        @JvmField
        val entries: MutableMap<String, Any> = HashMap()

        fun attach(target: Any?) {
            this.target = target
        }
    }

    /** Drops what the downloads left behind: the tracked download ids. */
    inner class ResourceCleaner {
        fun reset() {
            downloadTracker?.ids?.clear()
        }
    }
}
