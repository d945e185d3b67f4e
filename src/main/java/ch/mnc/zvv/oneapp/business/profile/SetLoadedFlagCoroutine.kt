/*
 * Sets the profile settings view model's loaded state to true.
 */
package ch.mnc.zvv.oneapp.business.profile

class SetLoadedFlagCoroutine(private val viewModel: ProfileSettingsViewModel) {
    suspend fun run() {
        viewModel.loaded.value = true
    }
}
