package ch.mnc.zvv.oneapp.helpers

import com.google.gson.Gson
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaType

/**
 * When no key is given, the property's own name serves as the preference key.
 */
class PreferenceDelegate<T>(
    val key: String? = null,
    val initialValue: T? = null
) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val sharedPreferences = sharedPreferences()
        val stored = sharedPreferences.all[key ?: property.name] ?: return initialValue as T
        // A typed preference (BooleanPreference, IntPreference …) stores the same key as its own type.
        if (stored !is String) return stored as T
        val type = property.returnType.javaType
        return if (type == String::class.java) stored as T else Gson().fromJson(stored, type)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        sharedPreferences()
            .edit()
            .putString(key ?: property.name, if (value == null || value is String) value as String? else Gson().toJson(value))
            .apply()
    }

}

/** A string preference that reads as null until a value is stored. */
fun PreferenceDelegate(key: String? = null, initialValue: Nothing?) = PreferenceDelegate<String?>(key, initialValue)
