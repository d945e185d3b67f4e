package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.appContext
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import kotlinx.coroutines.launch
import app.api.interceptor.ApiClient

/**
 * A coroutine that fetches possible contract offers for a HalftaxPlus contract signing from the backend.
 * The [selectedDate] is used as validity date for the contract offer on the backend.
 *
 * At first the session id is checked, then the backend is queried. The first offer is set into
 * [contractOffersState] and the resulting shop state into [resultState]; on failure the api error
 * type decides the state.
 */
suspend fun HalftaxPlusShopViewModel.ContractOffersCoroutine() {
    // Without a session id nothing is requested and both states keep their previous values.
    val sessionId = sessionHelper.getSessionId() ?: return
    try {
        val contractOffers = ApiClient.api().createNovaHtaPlusContractOffers(
            formatTechnicalDate(selectedDate.value.timeInMillis),
            sessionId,
            "sbb",
        )
        // An empty result sets contractOffersState to null but still yields OffersAvailable with
        // the empty list.
        contractOffersState.value = contractOffers.firstOrNull()
        val firstContractOffer = contractOffers.firstOrNull()
        // Only the first offer's alreadySigned flag decides between the two states.
        if (firstContractOffer?.alreadySigned == true) {
            resultState.value = AlreadySigned(contractOffers.first())
        } else {
            resultState.value = OffersAvailable(contractOffers)
        }
    } catch (exception: Exception) {
        val apiError = ApiClient.parseError(exception)
        val type = apiError?.type
        // An unparsed error, or a type matching no ProductType, becomes an ErrorState with the api
        // message, which may be null.
        val productType = ProductType.entries.firstOrNull { it.type == type }
        resultState.value = when (productType) {
            null -> ErrorState(apiError?.message, null)
            ProductType.CH_ABO -> ShopStep.CH_ABO_REQUIRED
            ProductType.SWISSPASS -> ShopStep.SWISSPASS_REQUIRED
            ProductType.UNAVAILABLE -> {
                val title = appContext().getString(2131952478)
                val message = appContext().getString(2131952477)
                ErrorState(message, title)
            }
            ProductType.HTA_PLUS -> {
                // With no balance info yet, the state becomes LOADING and the balance info is
                // fetched in a separate coroutine; this call does not wait for it.
                if (halfTaxPlus.value.items.isEmpty()) {
                    viewModelScope.launch { BalanceInfoCoroutine() }
                    ShopStep.LOADING
                } else {
                    // Only the first balance info decides the resulting state.
                    val balanceInfo = halfTaxPlus.value.items.first()
                    when {
                        balanceInfo.availableAsPaymentMethod -> HtaPlusFlow(balanceInfo)
                        else -> HtaPlusOther(balanceInfo)
                    }
                }
            }
        }
    }
}
