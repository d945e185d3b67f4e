package maps

object MapUtils {
    /**
     * Returns the value stored under key, storing defaultValue first when there is none.
     */
    @JvmStatic
    fun <K, V> getOrPutValue(map: MutableMap<K, V>, key: K, defaultValue: V): V = map.getOrPut(key) { defaultValue }
}
