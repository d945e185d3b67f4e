package ch.ubique.libs.okhttp.cache

/**
 * Metadata of a single cache entry.
 */
data class CacheEntryMetadata(
    /** The time this entry was last accessed. */
    var lastAccess: Long = -1,

    /** The next time this entry should be refreshed. */
    var nextRefresh: Long? = null,

    /** The time this entry expires. */
    var expires: Long = -1,

    /** The ETAG response header of the entry. */
    var etag: String? = null,

    /** The last modified response header of the entry. */
    var lastModified: Long? = null,

    /** The size of this entry. */
    var size: Long = -1
)
