package ch.mnc.zvv.oneapp.business.timetable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TimetableOptionsStore {

    // Persistent properties.
    private var savedTimetableOptions: String? by PersistentUtil

    // Public methods.
    fun loadTimetableOptions(): TimetableOptions =
            Gson().fromJson<TimetableOptions?>(savedTimetableOptions, object : TypeToken<TimetableOptions>() {}.type)
                    ?: TimetableOptions()

}
