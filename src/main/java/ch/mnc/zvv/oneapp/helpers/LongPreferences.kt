package ch.mnc.zvv.oneapp.helpers

import preferences.LongPreference

/** A Long preference stored under [key] that reads 0 while nothing is stored. */
fun longPreference(key: String): LongPreference = LongPreference(key, 0L)
