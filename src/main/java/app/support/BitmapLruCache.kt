@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.graphics.Bitmap
import androidx.collection.LruCache
import coil.memory.MemoryCache
import coil.memory.WeakMemoryCache

/** A bitmap kept by [BitmapLruCache] with its extras and its size in bytes. */
class CacheEntry(val bitmap: Bitmap, val extras: Map<String, Any>, val size: Int)

/**
 * The LRU part of coil's strong memory cache (MultiHelper kind 16): sizes are bytes, and an entry
 * that falls out is handed to the weak cache in [owner]'s primary.
 */
internal class BitmapLruCache(maxSize: Int, private val owner: MultiHelper) : LruCache<MemoryCache.Key, CacheEntry>(maxSize) {
    override fun sizeOf(key: MemoryCache.Key, value: CacheEntry): Int = value.size

    override fun entryRemoved(evicted: Boolean, key: MemoryCache.Key, oldValue: CacheEntry, newValue: CacheEntry?) {
        (owner.primary as WeakMemoryCache).set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }
}
