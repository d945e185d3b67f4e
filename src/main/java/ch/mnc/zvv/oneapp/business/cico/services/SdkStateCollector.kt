package ch.mnc.zvv.oneapp.business.cico.services

import androidx.compose.ui.platform.t1_2

internal class SdkStateCollector(
    private val owner: ZalririxCicoManager,
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        owner.sessionManager.journeyTracking.sdkState().collect(t1_2(owner, 9))
    }
}
