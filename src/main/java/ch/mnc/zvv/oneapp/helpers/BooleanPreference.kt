/*
 * Property delegate that reads and writes a Boolean in shared preferences.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlin.reflect.KProperty

/**
 * delegate for typed shared preference
 */
class BooleanPreference(val key: String?, val defaultValue: Boolean) {
    /**
     * A null key falls back to the property name, so a property named sound is stored under
     * "sound".
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        sharedPreferences().getBoolean(key ?: property.name, defaultValue)

    /**
     * apply updates the in-memory value at once and writes to disk in the background.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
        sharedPreferences().edit().putBoolean(key ?: property.name, value).apply()
}
