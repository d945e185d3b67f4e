@file:JvmName("HttpExtensions")

package ch.ubique.libs.okhttp.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ch.ubique.libs.okhttp.utils.offset
import okhttp3.Request
import okhttp3.Response

private const val HEADER_NEXT_REFRESH = "X-Next-Refresh"
private const val HEADER_BACKOFF = "X-Backoff"

private fun httpDateFormat() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("GMT")
}

fun Request.isCacheableMethod(): Boolean = method == "GET"

/** True if the request carries a conditional header, so a 304 answer is expected. */
val Request.expectNotModified: Boolean
    get() = header("If-None-Match") != null || header("If-Modified-Since") != null

fun Request.withHeader(name: String, value: String): Request = newBuilder().header(name, value).build()

fun Date.toHttpDateString(): String = httpDateFormat().format(this)

fun String.parseHttpDate(): Long? = runCatching { httpDateFormat().parse(this)?.time }.getOrNull()

/** The time of the next refresh: the X-Next-Refresh header in epoch millis or as an HTTP date. */
fun Response.getNextRefreshDate(): Long? = header(HEADER_NEXT_REFRESH)?.let { it.toLongOrNull() ?: it.parseHttpDate() }

/** The expiry time: the Expires header, else Date (or now) plus the Cache-Control max-age. */
fun Response.getExpiresDate(): Long? {
    header("Expires")?.parseHttpDate()?.let { return it }
    val maxAge = cacheControl.maxAgeSeconds
    if (maxAge < 0) return null
    val date = header("Date")?.parseHttpDate() ?: (offset + System.currentTimeMillis())
    return date + maxAge * 1000L
}

/** The minimal wait before the next request, from the X-Backoff header in milliseconds. */
fun Response.getBackoff(): Long? = header(HEADER_BACKOFF)?.toLongOrNull()
