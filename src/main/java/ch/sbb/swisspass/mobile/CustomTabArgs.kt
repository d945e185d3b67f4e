/*
 * Holds the request id, URI and optional browser package and info for a custom-tab launch.
 */
package ch.sbb.swisspass.mobile

import android.net.Uri

data class CustomTabArgs(val requestId: String, val customTabPackage: String?, val uri: Uri, val browserInfo: BrowserInfo?)
