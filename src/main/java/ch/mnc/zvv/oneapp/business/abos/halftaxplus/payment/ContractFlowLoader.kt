/*
 * Suspends while contractRepository looks up the main traveller, then publishes that result
 * through flowDispatcher.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

suspend fun HalftaxPlusPurchaseViewModel.ContractFlowLoader() {
    flowDispatcher.value = contractRepository.value.findMainTraveller()
}
