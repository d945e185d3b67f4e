/*
 * Reads the htaPlusSwisspass entry from the URLs in the Koin-provided SettingsRepository settings
 * and opens it in the browser, doing nothing when the settings, the URL map or that key is absent.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.extensions.openBrowser
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import app.util.AppHelpers

suspend fun HalftaxPlusOverviewActivity.swisspassUrl() {
    val settings = AppHelpers.getKoinDependency(SettingsRepository::class.java, null)
    val config = settings.getSettings()
    val swisspassUrl = config?.urls?.get("htaPlusSwisspass")
    if (swisspassUrl != null) {
        openBrowser(this@swisspassUrl, swisspassUrl)
    }
}
