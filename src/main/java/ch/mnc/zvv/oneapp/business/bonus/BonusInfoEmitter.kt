package ch.mnc.zvv.oneapp.business.bonus

import ch.mnc.zvv.oneapp.models.KickbackInfo

// Loads the kickback info and publishes it, falling back to an empty one
suspend fun emitBonusInfo(viewModel: BonusViewModel) {
    // Never emits null, so the screen leaves its loading state after one load.
    viewModel.events.emit(viewModel.repository.value.fetchKickbackInfo() ?: KickbackInfo.empty)
}
