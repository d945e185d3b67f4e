/*
 * Opens the contract document through the payment activity's view model.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

class StartPaymentCoroutine(private val activity: HalftaxPlusPaymentActivity) {
    suspend fun run() {
        activity.viewModel.openContractDocument(activity)
    }
}
