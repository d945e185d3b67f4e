/*
 * Reads and writes per-tag cache metadata rows in the SQLite table cacheindex, using a handle that
 * is registered with a CacheMetadataDatabase. Each data method runs inside assertNotClosed, so
 * calling one after close throws IllegalStateException. Calling close unregisters the handle from
 * its owner just once, and finalize closes a handle that was never closed. A null refresh time or
 * last-modified time is stored as -1, and the expiry query treats -1 the same as null.
 */
package ch.ubique.libs.okhttp.cache

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import ch.ubique.libs.okhttp.utils.offset
import app.util.AppHelpers
import java.io.Closeable

@SuppressLint("Range")
internal class CacheMetadataDatabaseHandle(
    private val cacheDatabase: CacheMetadataDatabase,
    internal val sqldb: SQLiteDatabase
) : Closeable {
    /**
     * Volatile, so when one thread closes the handle, checks on other threads see it.
     */
    @Volatile
    private var closed: Boolean = false

    /**
     * The closed flag is checked once before block runs, so a closed handle throws before sqldb is
     * used.
     */
    private inline fun <T> assertNotClosed(block: () -> T): T {
        if (closed) {
            throw IllegalStateException("CacheDatabase was already closed")
        }
        return block()
    }

    /**
     * replaceOrThrow uses SQLite REPLACE: any row that conflicts on a unique key is deleted before
     * the insert. It returns the new row ID, or throws SQLException on failure.
     */
    internal fun storeCacheEntryMetadata(cacheTag: String, cacheMetadata: CacheEntryMetadata): Long = assertNotClosed {
        val values = ContentValues()
        values.put("tag", cacheTag)
        values.put("refresh", cacheMetadata.nextRefresh ?: -1L)
        values.put("expire", cacheMetadata.expires)
        values.put("size", cacheMetadata.size)
        if (cacheMetadata.etag != null) {
            values.put("etag", cacheMetadata.etag)
        } else {
            values.putNull("etag")
        }
        values.put("lastmod", cacheMetadata.lastModified ?: -1L)
        values.put("lastaccess", cacheMetadata.lastAccess)
        return sqldb.replaceOrThrow("cacheindex", null, values)
    }

    /**
     * Matches rows by tag and returns how many were changed, which is 0 when no row has this tag.
     * The size column is not in the values, so the stored size is kept.
     */
    internal fun updateCacheEntryMetadata(cacheTag: String, cacheMetadata: CacheEntryMetadata): Int = assertNotClosed {
        val values = ContentValues()
        values.put("tag", cacheTag)
        values.put("refresh", cacheMetadata.nextRefresh ?: -1L)
        values.put("expire", cacheMetadata.expires)
        if (cacheMetadata.etag != null) {
            values.put("etag", cacheMetadata.etag)
        } else {
            values.putNull("etag")
        }
        values.put("lastmod", cacheMetadata.lastModified ?: -1L)
        values.put("lastaccess", cacheMetadata.lastAccess)
        return sqldb.update("cacheindex", values, "tag = ?", arrayOf(cacheTag))
    }

    /**
     * Changes only lastaccess, which is the value the least-recently-used scan sorts and filters
     * by.
     */
    internal fun updateAccessed(cacheTag: String, time: Long): Int = assertNotClosed {
        val values = ContentValues()
        values.put("lastaccess", time)
        return sqldb.update("cacheindex", values, "tag = ?", arrayOf(cacheTag))
    }

    /**
     * Returns the number of deleted rows, which is 0 if the tag is absent.
     */
    internal fun remove(cacheTag: String): Int = assertNotClosed {
        return sqldb.delete("cacheindex", "tag = ?", arrayOf(cacheTag))
    }

    /**
     * Only the first matching row is read. A stored -1 comes back as -1, not as null. A missing
     * tag gives CacheEntryMetadata() with its default values.
     */
    internal fun getValues(cacheTag: String): CacheEntryMetadata = assertNotClosed {
        val cursor = this.sqldb.query(
            false,
            "cacheindex",
            arrayOf("lastaccess", "expire", "refresh", "etag", "lastmod", "size"),
            "tag = ?",
            arrayOf(cacheTag),
            null,
            null,
            null,
            null
        )
        cursor.use { c ->
            if (c.moveToFirst()) {
                val lastAccess = c.getLong(c.getColumnIndex("lastaccess"))
                val expire = c.getLong(c.getColumnIndex("expire"))
                val refresh = c.getLong(c.getColumnIndex("refresh"))
                val etag = c.getString(c.getColumnIndex("etag"))
                val lastModified = c.getLong(c.getColumnIndex("lastmod"))
                val size = c.getLong(c.getColumnIndex("size"))
                return CacheEntryMetadata(lastAccess, refresh, expire, etag, lastModified, size)
            }
        }

        return CacheEntryMetadata()
    }

    /**
     * Rows go oldest access first. For example, with now = 10000 and immunityTimeSpan = 3000, only
     * rows with lastaccess < 7000 are passed on.
     */
    internal fun scanLeastRecentlyUsedResources(immunityTimeSpan: Long, onEach: (String, Long) -> Unit) = assertNotClosed {
        // entries accessed within the immunity time span are skipped
        val now = offset + System.currentTimeMillis()
        this.sqldb
            .query(
                false,
                "cacheindex",
                arrayOf("tag", "size"),
                "lastaccess < ?",
                arrayOf((now - immunityTimeSpan).toString()),
                null,
                null,
                "lastaccess ASC",
                null
            )
            .use { c ->
                val colTag = c.getColumnIndex("tag")
                val colSize = c.getColumnIndex("size")

                while (c.moveToNext()) {
                    val cacheTag = c.getString(colTag)
                    val size = c.getLong(colSize)
                    // The callback runs while the cursor is still open, once for each row.
                    onEach(cacheTag, size)
                }
            }
    }

    /**
     * Returns the tags that have passed expire and lie outside the immunity window, and that have
     * no etag and no last-modified value (null or -1). For example, with now = 50000 and immunity
     * 10000, a row needs expire < 50000 and lastaccess < 40000.
     */
    internal fun getExpiredResources(immunityTimeSpan: Long): List<String> = assertNotClosed {
        val now = offset + System.currentTimeMillis()
        this.sqldb
            .query(
                false,
                "cacheindex",
                arrayOf("tag"),
                "expire < ? AND lastaccess < ? AND etag is null AND (lastmod is null OR lastmod = -1)",
                arrayOf(now.toString(), (now - immunityTimeSpan).toString()),
                null,
                null,
                null,
                null
            )
            .use { c ->
                val result = mutableListOf<String>()
                while (c.moveToNext()) {
                    result.add(c.getString(c.getColumnIndex("tag")))
                }

                return result.toList()
            }
    }

    @SuppressLint("Recycle")
    internal fun getUsedCacheSize(): Long = assertNotClosed {
        // An aggregate query without GROUP BY yields exactly one row, so moveToFirst succeeds even
        // when the table is empty.
        this.sqldb.rawQuery("SELECT sum(size) FROM cacheindex", null).use { c ->
            return if (c.moveToFirst()) {
                c.getLong(0)
            } else {
                0
            }
        }
    }

    override fun close() {
        // The lock makes concurrent close calls call removeHandle only once.
        synchronized(this) {
            if (!closed) {
                cacheDatabase.removeHandle(this)
                closed = true
            }
        }
    }

    @Suppress("AccidentalOverride")
    fun finalize() {
        if (!closed) {
            AppHelpers.logError("CacheDatabase", "Database handle has leaked!")
            close()
        }
    }
}
