/*
 * Wraps a cached body stream as an OkHttp ResponseBody that reports a stored content type and
 * length.
 */
package ch.ubique.libs.okhttp.cache

import java.io.InputStream

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

import okio.BufferedSource
import okio.buffer
import okio.source

internal class CacheResponseBody(
    bodyInputStream: InputStream,
    private val contentType: String?,
    private val contentLength: Long
) : ResponseBody() {

    /**
     * Built once, so every call to source() returns the same stream, and reading from it uses it
     * up.
     */
    private val bodySource = bodyInputStream.source().buffer()

    override fun contentLength(): Long {
        return contentLength
    }

    override fun contentType(): MediaType? {
        // Returns null if there is no type or the type cannot be parsed.
        return contentType?.let { it.toMediaTypeOrNull() }
    }

    override fun source(): BufferedSource {
        return bodySource
    }
}
