/*
 * Holds one cache entry while a request works on it. Its metadata is read from the index when the
 * object is created. Each store, update, access or removal then changes the in-memory copy and the
 * index row together. Freshness checks need both files and compare against the server-adjusted
 * clock. close releases the database handle.
 */
package ch.ubique.libs.okhttp.cache

import ch.ubique.libs.okhttp.utils.offset
import java.io.Closeable
import java.io.File

/** One cache entry (head file, body file and index row) while a request for it is handled. */
internal class CacheableRequest(
    val cacheTag: String,
    val headFile: File,
    val bodyFile: File,
    val databaseHandle: CacheMetadataDatabaseHandle
) : Closeable {

    var metadata: CacheEntryMetadata = databaseHandle.getValues(cacheTag)
        private set

    private val now: Long
        get() = offset + System.currentTimeMillis()

    val eTag: String?
        get() = metadata.etag

    val lastModified: Long
        get() = metadata.lastModified ?: -1L

    fun cachedFilesExist(): Boolean = headFile.exists() && bodyFile.exists()

    fun hasValidCachedResource(): Boolean = cachedFilesExist() && metadata.expires > now

    fun shouldBeRefreshedButIsNotExpired(): Boolean {
        val nextRefresh = metadata.nextRefresh ?: return false
        // The refresh time has passed but the expiry has not. For example, with refresh 100,
        // expires 200 and now 150, the result is true. A negative nextRefresh never matches.
        return cachedFilesExist() && nextRefresh in 0..now && metadata.expires > now
    }

    fun updateLastAccessed() {
        metadata.lastAccess = now
        databaseHandle.updateAccessed(cacheTag, metadata.lastAccess)
    }

    fun storeMetadata(newMetadata: CacheEntryMetadata) {
        metadata = newMetadata
        databaseHandle.storeCacheEntryMetadata(cacheTag, newMetadata)
    }

    fun updateMetadata(newMetadata: CacheEntryMetadata) {
        metadata = newMetadata
        databaseHandle.updateCacheEntryMetadata(cacheTag, newMetadata)
    }

    fun removeFromCache() {
        headFile.delete()
        bodyFile.delete()
        databaseHandle.remove(cacheTag)
        metadata = CacheEntryMetadata()
    }

    override fun close() {
        databaseHandle.close()
    }
}
