/*
 * A suspend action that passes the given offer to the activity's view model downloadContract, with
 * the activity as the Context.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

class ContractPurchaseCoroutine(
    private val activity: HalftaxPlusShopActivity,
    private val offer: HtaPlusContractOffer,
) {
    suspend operator fun invoke() {
        activity.viewModel.downloadContract(offer = offer, context = activity)
    }
}
