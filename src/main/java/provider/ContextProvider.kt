package provider

import android.content.Context
import android.content.SharedPreferences

/** The payment screens' own key-value store in the app's [context]. */
class ContextProvider(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("dtpl_preferences", Context.MODE_PRIVATE)

    /** Stores [value] under [key]; [commit] writes it at once, else in the background. */
    fun save(key: String, value: String, commit: Boolean) {
        val editor = preferences.edit().putString(key, value)
        if (commit) editor.commit() else editor.apply()
    }

    fun remove(key: String, commit: Boolean) {
        val editor = preferences.edit().remove(key)
        if (commit) editor.commit() else editor.apply()
    }
}
