package ch.mnc.zvv.oneapp.business.profile

/**
 * Opens the settings screen.
 */
typealias SettingsLauncher = SettingsActivity.Companion
