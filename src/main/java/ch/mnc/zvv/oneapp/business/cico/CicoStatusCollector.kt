/*
 * Receives connectivity and check-in state pairs. When the device is connected, the state is
 * configured and the journey model is ready, it stores the result of fetchSupportedCompanions in
 * pendingError.
 */
package ch.mnc.zvv.oneapp.business.cico

import app.journey.CicoState
import kotlinx.coroutines.flow.FlowCollector

internal class CicoStatusCollector(val owner: CicoViewModel) :
    FlowCollector<Pair<Boolean, CicoState>> {
    suspend fun onStatusChanged(pair: Pair<Boolean, CicoState>) {
        val (connected, state) = pair

        // An existing pendingError blocks further fetches until something resets it to null.
        if (owner.pendingError.value != null) {
            return
        }

        if (!connected || state === CicoState.NOT_CONFIGURED) {
            return
        }

        if (owner.cicoService.journeyModel.isReady()) {
            owner.pendingError.value = owner.companionService.fetchSupportedCompanions()
        }
    }

    override suspend fun emit(value: Pair<Boolean, CicoState>) = onStatusChanged(value)
}
