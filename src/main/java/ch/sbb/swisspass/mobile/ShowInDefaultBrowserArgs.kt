package ch.sbb.swisspass.mobile

import android.net.Uri

/**
 * Holds the URI and package name for a default-browser launch.
 */
data class ShowInDefaultBrowserArgs(val uri: Uri, val packageName: String)
