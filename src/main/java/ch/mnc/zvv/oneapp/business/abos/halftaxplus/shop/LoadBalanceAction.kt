/*
 * Loads the traveller's Leistungen and then turns the first Halftax Plus store item into the shop
 * state. It sets BalanceAvailable when that item can serve as a payment method, and
 * BalanceUnavailable otherwise.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.R
import app.context.AppUtils
import app.api.interceptor.ApiClient

class LoadBalanceAction(
    private val viewModel: HalftaxPlusShopViewModel,
) {
    suspend operator fun invoke() {
        // With no traveller or no technical id, the state stays as it was.
        val travellerId = viewModel.traveller.value?.technicalId ?: return
        try {
            viewModel.ticketRepository.value.loadLeistungen(travellerId)
            try {
                // An empty store list gives an ErrorState with the generic error text. A failure
                // while loading or mapping gives an ErrorState with the API message, which may be
                // null.
                viewModel.state.value = viewModel.halfTaxPlus.value.items.firstOrNull()?.let { balanceInfo ->
                    if (balanceInfo.availableAsPaymentMethod) {
                        BalanceAvailable(balanceInfo = balanceInfo)
                    } else {
                        BalanceUnavailable(balanceInfo = balanceInfo)
                    }
                } ?: AppUtils.context().getString(R.string.generic_error).let { ErrorState(message = it, title = null) }
            } catch (e: Exception) {
                handleError(e)
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    private fun handleError(e: Exception) {
        viewModel.state.value = ErrorState(message = ApiClient.toApiError(e)?.message, title = null)
    }
}
