package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.LiveDataScope
import ch.mnc.zvv.oneapp.extensions.mainDispatcher
import kotlinx.coroutines.withContext

import ch.mnc.zvv.oneapp.models.Settings

/**
 * Refreshes the settings if none are stored yet, then emits the stored settings if there are any.
 */
internal suspend fun ProfileViewModel.loadSettings(scope: LiveDataScope<Settings>) {
    if (tokenRepository.getSettings() == null) {
        // refreshSettings writes live data, so it runs on the main thread.
        withContext(mainDispatcher()) { refreshSettings(true) }
    }

    // Read again after the refresh; if it still stored nothing, no value is emitted.
    tokenRepository.getSettings()?.let {
        scope.emit(it)
    }
}
