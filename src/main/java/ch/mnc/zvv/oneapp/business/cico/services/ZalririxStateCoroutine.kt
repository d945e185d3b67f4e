package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import app.journey.CicoState

/**
 * Refreshes the companions while Zalririx is configured and the user is not checked in.
 */
internal class ZalririxStateCoroutine constructor(
    private val state: CicoSessionState,
    private val zalririxConfigured: BooleanPreference
) {
    suspend fun run() {
        val configured: Boolean by zalririxConfigured
        // Companions are refreshed only when configured and the state is NOT_READY or CHECKED_OUT.
        // While checked in, they stay unchanged.
        if (configured
            && listOf(
                CicoState.NOT_READY,
                CicoState.CHECKED_OUT
            ).contains(
                state.journeyModel.checkInStateFlow.value
            )
        ) {
            state.checkInService.value.refreshCompanions()
        }
    }
}
