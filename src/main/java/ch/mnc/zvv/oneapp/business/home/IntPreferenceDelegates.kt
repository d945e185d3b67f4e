package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.sharedPreferences
import kotlin.reflect.KProperty

// Lets an IntPreference back a local variable (thisRef is null there), as HomeScreen's stored tab.
operator fun IntPreference.getValue(thisRef: Nothing?, property: KProperty<*>): Int =
    sharedPreferences().getInt(key, defaultValue)

operator fun IntPreference.setValue(thisRef: Nothing?, property: KProperty<*>, value: Int) {
    sharedPreferences().edit().putInt(key, value).apply()
}
