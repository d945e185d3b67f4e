package com.ralderel.sdk.module.mobilecobrowsing.internal

/** Kind 0 runs on the main thread after teardown: the watcher forgets its activity. */
class WatcherTask(private val watcher: ActivityWatcher, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> watcher.currentActivity = null
            else -> throw UnsupportedOperationException("WatcherTask($kind)")
        }
    }
}
