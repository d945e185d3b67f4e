package com.ralderel.sdk.core.internal.utils

/** Ids of the downloads the SDK handed to the system download manager; callers lock it while adding. */
class DownloadTracker {
    @JvmField
    val ids = HashSet<Long>()
}
