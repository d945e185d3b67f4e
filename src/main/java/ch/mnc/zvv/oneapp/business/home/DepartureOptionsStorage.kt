package ch.mnc.zvv.oneapp.business.home

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DepartureOptionsStorage {
    /**
     * Load the saved departure options, falling back to the defaults.
     *
     * @return DepartureOptions
     */
    fun loadDepartureOptions(): DepartureOptions {
        val serialized = DepartureOptions.savedDepartureOptions

        // Gson yields null when nothing is saved, so the defaults are used. Malformed JSON throws
        // and is not caught.
        val opt: DepartureOptions? = Gson().fromJson(serialized, object : TypeToken<DepartureOptions>() {}.type)
        if (opt == null) {
            return DepartureOptions()
        }
        return opt
    }
}
