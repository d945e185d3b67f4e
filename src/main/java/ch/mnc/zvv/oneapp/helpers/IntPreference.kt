/*
 * Property delegate that reads and writes an Int in shared preferences under a fixed key.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlin.reflect.KProperty

/**
 * delegate for typed shared preference
 */
class IntPreference(val key: String, val defaultValue: Int) {
    /**
     * Only key is used; the property name is ignored.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return sharedPreferences().getInt(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        // apply updates memory at once and writes to disk in the background.
        sharedPreferences().edit().putInt(key, value).apply()
    }
}
