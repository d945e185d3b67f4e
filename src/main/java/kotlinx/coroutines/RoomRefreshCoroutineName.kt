package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement

class RoomRefreshCoroutineName : AbstractCoroutineContextElement(coroutineNameKey) {
    companion object {
        @JvmField
        val coroutineNameKey = CoroutineName.Key
    }

    @JvmField
    val name: String = "Room Invalidation Tracker Refresh"

    override fun toString(): String = "CoroutineName($name)"

    /**
     * Equality and hash use only name, which every instance sets to the same text, so all instances
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomRefreshCoroutineName) return false
        if (this.name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return this.name.hashCode()
    }
}
