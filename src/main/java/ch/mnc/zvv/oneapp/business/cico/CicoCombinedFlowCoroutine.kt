/*
 * Pairs the connection state with the journey check-in state and hands each combined pair to a
 * CicoStatusCollector, suspending while collection runs.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.flow.combine

internal class CicoCombinedFlowCoroutine(private val owner: CicoViewModel) {
    suspend operator fun invoke() {
        combine(
            owner.networkHelper.connectionState,
            owner.cicoService.journeyModel.checkInStateFlow,
            cicoRequirementsCombiner
        ).collect(CicoStatusCollector(owner))
    }
}
