package ch.mnc.zvv.oneapp.repository

import app.api.interceptor.ApiClient
import app.database.SettingsDao
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Settings

class SettingsRepository(private val settingsDao: SettingsDao) {

    /**
     * Passes straight through to the DAO; nothing is cached here.
     */
    suspend fun getSettings() = settingsDao.getSettings()

    val dao: SettingsDao get() = settingsDao

    suspend fun insert(settings: Settings) = settingsDao.insert(settings)

    suspend fun deleteAll() = settingsDao.deleteAll()

    private val phoneNumberToken: String? by PreferenceDelegate("phone number token", null)

    /**
     * Loads the settings from the backend for [multicards], named by their transaction access
     * tokens as the settings' token lists name them; nothing is stored here.
     */
    suspend fun fetchSettings(multicards: List<Multicard>): Settings =
        ApiClient.api.getSettings(multicards.joinToString(",") { it.transactionAccessToken }, phoneNumberToken, null)
}
