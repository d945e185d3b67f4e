/*
 * Backs a Long property with the app's shared preferences, under the given key or, when that is
 * null, the property's own name.
 */
package preferences

import ch.mnc.zvv.oneapp.helpers.sharedPreferences
import kotlin.reflect.KProperty

/**
 * delegate for typed shared preference
 */
class LongPreference(val key: String?, val defaultValue: Long) {
    /**
     * Returns defaultValue while nothing is stored under that key.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Long =
        sharedPreferences().getLong(key ?: property.name, defaultValue)

    /**
     * apply writes to disk in the background, but a later getLong already sees the new value.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) =
        sharedPreferences().edit().putLong(key ?: property.name, value).apply()
}
