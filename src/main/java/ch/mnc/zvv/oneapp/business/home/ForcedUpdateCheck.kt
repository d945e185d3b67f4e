package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Settings

class ForcedUpdateCheck(private val viewModel: HomeMotdViewModel) {

	suspend fun run() {
		viewModel.profileRepository2.refreshSettings(false)
		// LiveData.value must be set on the main thread, so run has to be called from it. A null
		// settings leaves the message unchanged.
		val settings: Settings? = viewModel.tokenRepository.getSettings()
		// Show the forced update message when this version is below the required minimum
		if (settings != null && 127 < settings.minOneappVersion) {
			viewModel.messageLiveData.value = settings.forcedUpdateMessage
		}
	}
}
