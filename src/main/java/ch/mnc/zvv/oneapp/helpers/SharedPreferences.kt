package ch.mnc.zvv.oneapp.helpers

import android.content.SharedPreferences
import app.util.AppHelpers

/** The app's shared preferences, as Koin provides them. */
fun sharedPreferences(): SharedPreferences = AppHelpers.getKoinDependency(SharedPreferences::class.java)

/** A string preference delegate; see [PreferenceDelegate]. */
typealias PrefKey<T> = PreferenceDelegate<T>

/** A string preference delegate; see [PreferenceDelegate]. */
typealias StringPreference = PreferenceDelegate<String?>
