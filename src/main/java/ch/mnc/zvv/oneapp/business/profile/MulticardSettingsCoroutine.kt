/*
 * Asks the API service for settings of the given multicards, sending their ids as one comma-joined
 * string along with the view model's auth token.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Multicard
import network.ApiModule

class MulticardSettingsCoroutine(
    private val viewModel: ProfileSettingsViewModel,
    private val multicards: List<Multicard>,
) {
    suspend fun run(): Any? {
        viewModel.repository
        val authToken = viewModel.authToken
        return ApiModule.service.getSettings(multicards.joinToString(",") { it.id }, authToken, null)
    }
}
