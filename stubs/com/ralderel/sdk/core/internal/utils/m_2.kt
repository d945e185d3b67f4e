// Stand-in for the live-chat SDK's resource resolver option (shrinker-renamed m_2; no registry
// serves the SDK); it holds the context it is built with, and the web view's file downloads
// (FileDownloadTask, EnqueueDownloadAction) run through it.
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
}
