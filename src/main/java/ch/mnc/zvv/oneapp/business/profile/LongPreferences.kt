package ch.mnc.zvv.oneapp.business.profile

import preferences.LongPreference

/** A Long preference stored under [key]. */
fun longPreference(key: String): LongPreference = LongPreference(key, 0)
