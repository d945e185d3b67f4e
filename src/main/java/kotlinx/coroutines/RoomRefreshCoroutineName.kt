package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement

class RoomRefreshCoroutineName : AbstractCoroutineContextElement(c) {
    companion object {
        @JvmField
        val c = CoroutineName.Key
    }

    @JvmField
    val b: String = "Room Invalidation Tracker Refresh"

    override fun toString(): String = "CoroutineName($b)"

    /**
     * Equality and hash use only b, which every instance sets to the same text, so all instances
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomRefreshCoroutineName) return false
        if (this.b != other.b) return false
        return true
    }

    override fun hashCode(): Int {
        return this.b.hashCode()
    }
}
