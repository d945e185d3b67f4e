/*
 * Reads the half-fare plus details URL from the settings held in the Koin-provided
 * SettingsRepository, then sets the bound ComposeView to show it through InfoTextLambda kind 0.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import ch.mnc.zvv.oneapp.repository.SettingsRepository
import app.databinding.ComposeViewBinding2
import app.util.AppHelpers

class HalfTaxPlusDetailsLoader(private val binding: ComposeViewBinding2) {
    suspend fun load() {
        val value = AppHelpers.getKoinDependency(SettingsRepository::class.java, null)
        val settingsRepository = value
        val settings = settingsRepository.getSettings()
        val settings2 = settings
        // The URL stays null when the settings, their url map or the htaPlusDetails key is
        // missing, and that null is still passed on to InfoTextLambda.
        var oneApiUrl: String? = null
        if (settings2 != null) {
            val params = settings2.urls
            if (params != null) {
                oneApiUrl = params["htaPlusDetails"]
            }
        }
        binding.composeView.setContent {
            InfoTextLambda(oneApiUrl, 0)()
        }
    }
}
