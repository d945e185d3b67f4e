/*
 * Keeps returned objects in a fixed-size array used as a stack: release and putUnchecked store at
 * index size and advance it, while acquire takes the top entry and clears its slot, so the most
 * recently returned object is handed out first. The public items and size fields are the only
 * state, shared by all three methods.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class ObjectPool : Pool<Any> {

    @JvmField
    val items: Array<Any?>
    @JvmField
    var size = 0

    constructor() : this(256)

    constructor(maxSize: Int) {
        // A zero or negative size is rejected here, so every pool has room for at least one
        // object.
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        items = arrayOfNulls(maxSize)
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val result = items[size - 1] as Any
            items[size - 1] = null
            size--
            return result
        } else {
            return null
        }
    }

    override fun release(instance: Any): Boolean {
        // The identity scan covers only the stored entries, so each release costs time
        // proportional to size, and an equal but distinct object is still accepted.
        for (i in 0 until size) if (items[i] === instance) throw IllegalStateException("Already in the pool!")
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        } else {
            return false
        }
    }

    // Adds without checking for duplicates; the instance is dropped when the pool is full.
    fun putUnchecked(instance: Recyclable) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }
}
