package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.models.Settings
import kotlinx.coroutines.withContext

/**
 * Publishes the bonus visibility from the settings, then routes the launch intent.
 */
suspend fun SplashActivity.splashBonusSetup(settings: Settings) {
    this.run {
        // The inverse of hideZvvBonus is emitted before routing starts, so true emits false.
        viewModel.bonusService.value.kickbackEvents.emit(settings.hideZvvBonus.not())
        withContext(mainContext) {
            splashIntentRouter()
        }
    }
}
