package ch.mnc.zvv.oneapp.helpers

import kotlin.reflect.KProperty

/**
 * When no key is given, the property's own name serves as the preference key.
 */
class PreferenceDelegate(
    val key: String? = null,
    val defaultValue: String? = ""
) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): String? {
        val sharedPreferences = sharedPreferences()
        return sharedPreferences.getString(key ?: property.name, defaultValue)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        sharedPreferences()
            .edit()
            .putString(key ?: property.name, value)
            .apply()
    }

}
