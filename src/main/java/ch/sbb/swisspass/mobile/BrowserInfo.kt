/*
 * Pairs a BrowserStatus with a package name that may be null.
 */
package ch.sbb.swisspass.mobile

data class BrowserInfo(val browserStatus: BrowserStatus, val packageName: String?)
