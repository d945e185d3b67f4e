package ch.ubique.libs.okhttp.cache

import android.database.sqlite.SQLiteDatabase
import java.io.File

/**
 * The SQLite index of the cache entries (table cacheindex), stored beside the cached files. Each
 * user takes a [CacheMetadataDatabaseHandle] through [handle] and closes it when done; the
 * database closes when the last handle is closed.
 */
internal class CacheMetadataDatabase(private val databaseFile: File) {

    private val openHandles = mutableSetOf<CacheMetadataDatabaseHandle>()
    private var database: SQLiteDatabase? = null

    val handle: CacheMetadataDatabaseHandle
        get() = synchronized(this) {
            val db = database?.takeIf { it.isOpen } ?: open().also { database = it }
            CacheMetadataDatabaseHandle(this, db).also { openHandles.add(it) }
        }

    private fun open(): SQLiteDatabase {
        databaseFile.parentFile?.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(databaseFile, null)
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS cacheindex (tag TEXT PRIMARY KEY, refresh INTEGER, expire INTEGER, " +
                "size INTEGER, etag TEXT, lastmod INTEGER, lastaccess INTEGER)"
        )
        return db
    }

    fun removeHandle(handle: CacheMetadataDatabaseHandle) {
        synchronized(this) {
            openHandles.remove(handle)
            if (openHandles.isEmpty()) {
                database?.close()
                database = null
            }
        }
    }
}
