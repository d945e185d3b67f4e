package ch.mnc.zvv.oneapp.repository

import app.database.SettingsDao
import ch.mnc.zvv.oneapp.models.Settings

class SettingsRepository(private val settingsDao: SettingsDao) {

    /**
     * Passes straight through to the DAO; nothing is cached here.
     */
    suspend fun getSettings() = settingsDao.getSettings()

    val dao: SettingsDao get() = settingsDao

    suspend fun insert(settings: Settings) = settingsDao.insert(settings)

    suspend fun deleteAll() = settingsDao.deleteAll()

}
