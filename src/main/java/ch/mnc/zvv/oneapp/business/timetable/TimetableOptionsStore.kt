/*
 * Loads timetable options stored as JSON through a preference delegate and returns default
 * TimetableOptions when nothing is stored. If the stored JSON is malformed, Gson throws.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TimetableOptionsStore {

    // Persistent properties.
    private var savedTimetableOptions: String? by PreferenceDelegate("timetable options")

    // Public methods.
    fun loadTimetableOptions(): TimetableOptions =
            Gson().fromJson<TimetableOptions?>(savedTimetableOptions, object : TypeToken<TimetableOptions>() {}.type)
                    ?: TimetableOptions()

}
