/*
 * Confirms to the backend that the Datatrans transaction for a preordered contract was paid. It
 * then clears the payment cache, ends the loading state, calls onSuccess and records a sales
 * analytics event. Failures go to presenter.handleSignalContractPaidError, except when the API
 * reports the transaction as not yet authorized; in that case the call is repeated with a doubled
 * delay.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.api.interceptor.ApiClient

suspend fun signalContractPaidCoroutine(
    response: PreorderContractResponse,
    token: String,
    presenter: HalftaxPlusPurchaseViewModel,
    onSuccess: () -> Unit,
    nextDelayDuration: Long
) {
    try {
        ApiClient.api.signalContractPaid(
            response.transactionUid,
            token,
            presenter.flowDispatcher.value?.email,
            "sbb"
        )
        //clear the cache
        presenter.paymentRepository.value.clearCache()
        presenter.isLoading.value = false
        onSuccess()
        val id = presenter.offer.id
        val name = presenter.offer.name
        val price = presenter.offer.payAmount
        AnalyticsHelper.trackEvent(
            "UserAction",
            "sales success",
            mapOf(
                "id" to id,
                "name" to name,
                "price" to price,
                "funnel" to "Shop"
            )
        )
    } catch (e: Exception) {
        val apiError = ApiClient.toApiError(e)
        val showError: () -> Unit = {
            presenter.handleSignalContractPaidError(response, apiError, e)
        }
        when {
            // The cap is strict. Starting at 1000 ms, the retries wait 1000, 2000, 4000 and 8000
            // ms, and only a failure of the call made with 16000 is reported.
            nextDelayDuration > 8000 -> {
                showError()
            }
            apiError == null -> {
                showError()
            }
            apiError.type == "contractpayment.transaction.not.authorized" -> {
                // payment not yet authorized: wait and retry with a doubled delay
                delay(nextDelayDuration)
                // The retry runs as a new appScope coroutine, so this call returns right after the
                // delay instead of waiting for the retry's outcome.
                appScope.launch(mainContext) {
                    signalContractPaidCoroutine(response, token, presenter, onSuccess, nextDelayDuration * 2)
                }
            }
            else -> {
                showError()
            }
        }
    }
}
