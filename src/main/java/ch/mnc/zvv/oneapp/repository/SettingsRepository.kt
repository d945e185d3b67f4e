package ch.mnc.zvv.oneapp.repository

import app.database.SettingsDao

class SettingsRepository(private val settingsDao: SettingsDao) {

    /**
     * Passes straight through to the DAO; nothing is cached here.
     */
    suspend fun getSettings() = settingsDao.getSettings()

}
