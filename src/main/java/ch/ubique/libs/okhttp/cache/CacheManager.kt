/*
 * Keeps a disk cache of OkHttp responses. computeCacheTag turns a request into a tag that names a
 * head file, a body file and a row in the SQLite index. storeCacheableResponse writes all three,
 * getCachedResponse rebuilds a Response from the files, and updateCacheHeaders merges a 304's
 * headers into the stored entry. A CacheableRequest carries the files and a database handle
 * through these calls. Cleanup takes the per-tag locks before it deletes anything, and runs on one
 * background thread, so two cleanups never overlap.
 */
package ch.ubique.libs.okhttp.cache

import ch.ubique.libs.okhttp.extensions.getExpiresDate
import ch.ubique.libs.okhttp.extensions.getNextRefreshDate
import ch.ubique.libs.okhttp.extensions.parseHttpDate
import ch.ubique.libs.okhttp.utils.offset
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Stores cacheable responses as a head file (status line and headers) and a body file per cache
 * tag in [cacheDirectory], indexed in [cacheMetadataDatabase]. A [maxSize] of -1 means no limit.
 */
internal class CacheManager(val cacheDirectory: File, val maxSize: Long) {

    /** One lock per cache tag, so that requests for the same resource run one after the other. */
    class CacheAccessSynchronization {
        private val locks = mutableMapOf<String, ReentrantLock>()

        /**
         * The map is guarded by synchronized, so two threads that ask for the same new tag at once
         * get the same lock.
         */
        fun getLock(cacheTag: String): ReentrantLock = synchronized(locks) {
            locks.getOrPut(cacheTag) { ReentrantLock() }
        }
    }

    val cacheAccessSynchronization = CacheAccessSynchronization()

    val cacheMetadataDatabase = CacheMetadataDatabase(File(cacheDirectory, "cacheindex.db"))

    private val cleanupExecutor = Executors.newSingleThreadExecutor()

    /**
     * Each read takes and closes its own handle, so the database is reopened whenever no other
     * handle is open.
     */
    val usedSize: Long
        get() = cacheMetadataDatabase.handle.use { it.getUsedCacheSize() }

    fun computeCacheTag(request: Request): String {
        val digest = MessageDigest.getInstance("SHA-1").digest("${request.method} ${request.url}".toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun headCacheFile(cacheTag: String) = File(cacheDirectory, "$cacheTag.head")

    fun bodyCacheFile(cacheTag: String) = File(cacheDirectory, "$cacheTag.body")

    fun getCachedResponse(handle: CacheableRequest, request: Request): Response {
        val lines = handle.headFile.readLines()
        val headers = Headers.Builder().apply {
            lines.drop(3).filter { it.contains(':') }.forEach { add(it) }
        }.build()
        val body = CacheResponseBody(
            handle.bodyFile.inputStream(),
            headers["Content-Type"],
            handle.bodyFile.length()
        )
        // The receive time uses the same server-adjusted clock as every other cache time.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.get(lines[0]))
            .code(lines[1].toInt())
            .message(lines[2])
            .headers(headers)
            .body(body)
            .sentRequestAtMillis(-1L)
            .receivedResponseAtMillis(offset + System.currentTimeMillis())
            .build()
    }

    fun getCachedResponseOrThrow(handle: CacheableRequest, request: Request): Response {
        // This checks only that both files exist; expiry is not looked at here.
        if (!handle.cachedFilesExist()) {
            throw IOException("No cached resource for ${request.url}")
        }
        return getCachedResponse(handle, request)
    }

    /** A 304 answer: the stored body stays, its headers and times are renewed. */
    fun updateCacheHeaders(handle: CacheableRequest, response: Response) {
        // Only the 304's headers are used, so its response is closed first.
        response.close()
        val lines = handle.headFile.readLines()
        val stored = Headers.Builder().apply {
            lines.drop(3).filter { it.contains(':') }.forEach { add(it) }
        }.build()
        val merged = stored.newBuilder().apply {
            // set replaces every stored value of a name with OkHttp's last value for it in the
            // 304. For example, a stored ETag "a" and a new ETag "b" leave only "b". Headers
            // absent from the 304 stay as stored.
            response.headers.names().forEach { name -> set(name, response.headers[name]!!) }
        }.build()
        // The stored status line is kept, so the cached response still reads as, say, 200 rather
        // than 304.
        writeHead(handle.headFile, lines[0], lines[1].toInt(), lines[2], merged)
        // Expiry, refresh time, ETag and Last-Modified are recomputed from the merged headers,
        // while size stays the body file's length.
        val updated = metadataOf(response.newBuilder().headers(merged).build(), handle.bodyFile.length())
        handle.updateMetadata(updated)
    }

    fun storeCacheableResponse(handle: CacheableRequest, response: Response): Response {
        val body = response.body ?: return response
        val contentType = body.contentType()
        // bytes() reads the whole body into memory and consumes it, which is why the returned
        // response gets a new body built from the same bytes.
        val bytes = body.bytes()
        cacheDirectory.mkdirs()
        handle.bodyFile.writeBytes(bytes)
        writeHead(handle.headFile, response.protocol.toString(), response.code, response.message, response.headers)
        handle.storeMetadata(metadataOf(response, bytes.size.toLong()))
        return response.newBuilder().body(bytes.toResponseBody(contentType)).build()
    }

    private fun writeHead(file: File, protocol: String, code: Int, message: String, headers: Headers) {
        file.parentFile?.mkdirs()
        file.writeText(buildString {
            append(protocol).append('\n').append(code).append('\n').append(message).append('\n')
            headers.forEach { (name, value) -> append(name).append(": ").append(value).append('\n') }
        })
    }

    private fun metadataOf(response: Response, size: Long): CacheEntryMetadata {
        val now = offset + System.currentTimeMillis()
        // Without an Expires header or a max-age, expires is set to now, so hasValidCachedResource
        // is false from the start. lastModified is null when the header is missing or unparsable.
        return CacheEntryMetadata(
            lastAccess = now,
            nextRefresh = response.getNextRefreshDate(),
            expires = response.getExpiresDate() ?: now,
            etag = response.header("ETag"),
            lastModified = response.header("Last-Modified")?.parseHttpDate(),
            size = size
        )
    }

    /** Removes expired entries, then the least recently used ones while the cache is over [maxSize]. */
    fun asyncLazyCleanup() {
        cleanupExecutor.execute {
            cacheMetadataDatabase.handle.use { db ->
                db.getExpiredResources(IMMUNITY_TIME_SPAN).forEach { removeEntry(db, it) }
                // A maxSize of -1 or 0 skips the size pass, so only expired entries are removed.
                if (maxSize > 0) {
                    var used = db.getUsedCacheSize()
                    if (used > maxSize) {
                        val toRemove = mutableListOf<String>()
                        // Tags are collected until the running total is no longer above maxSize,
                        // and they are deleted after the scan ends. For example, with used 120,
                        // maxSize 100 and sizes 15, 10, 30, the totals fall to 105 and then 95, so
                        // only the first two are removed.
                        db.scanLeastRecentlyUsedResources(IMMUNITY_TIME_SPAN) { tag, size ->
                            if (used > maxSize) {
                                toRemove.add(tag)
                                used -= size
                            }
                        }
                        toRemove.forEach { removeEntry(db, it) }
                    }
                }
            }
        }
    }

    private fun removeEntry(db: CacheMetadataDatabaseHandle, cacheTag: String) {
        // The tag's lock makes the deletion wait for any other holder of that lock.
        cacheAccessSynchronization.getLock(cacheTag).let { lock ->
            lock.lock()
            try {
                headCacheFile(cacheTag).delete()
                bodyCacheFile(cacheTag).delete()
                db.remove(cacheTag)
            } finally {
                lock.unlock()
            }
        }
    }

    fun clearCache() {
        // The table is emptied, but cacheindex.db itself stays, because only .head and .body files
        // are deleted below.
        cacheMetadataDatabase.handle.use { db ->
            db.sqldb.delete("cacheindex", null, null)
        }
        cacheDirectory.listFiles()?.filter { it.name.endsWith(".head") || it.name.endsWith(".body") }?.forEach { it.delete() }
    }

    companion object {
        /** Entries accessed within this time span are never removed by a cleanup. */
        private const val IMMUNITY_TIME_SPAN = 60 * 1000L
    }
}
