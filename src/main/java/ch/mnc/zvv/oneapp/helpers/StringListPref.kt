package ch.mnc.zvv.oneapp.helpers

import android.content.SharedPreferences
import org.json.JSONArray
import org.koin.java.KoinJavaComponent
import kotlin.reflect.KProperty

/**
 * A List<String> preference delegate, stored as a JSON array under [key] (the property name when
 * none is given); an empty list until something is stored.
 */
class StringListPref(private val key: String? = null) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): List<String> {
        val preferences = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)
        val json = preferences.getString(key ?: property.name, null) ?: return emptyList()
        val array = JSONArray(json)
        return List(array.length()) { array.getString(it) }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: List<String>) {
        val editor = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java).edit()
        editor.putString(key ?: property.name, JSONArray(value).toString()).apply()
    }
}
