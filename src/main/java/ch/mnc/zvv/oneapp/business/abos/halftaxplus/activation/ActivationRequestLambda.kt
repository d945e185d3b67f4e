/*
 * Runs the refill request for the view model's contract: it waits for a ready token, sends the
 * refill call, then runs onSuccess. A failure becomes a toast, and loading is cleared on every
 * exit.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.R
import kotlin.coroutines.cancellation.CancellationException
import utils.ContextUtils

class ActivationRequestLambda(
	private val viewModel: HalftaxPlusActivationViewModel,
	private val onSuccess: () -> Unit
) {
	
	suspend operator fun invoke() {
		try {
			// A null token ends the call without a request or a toast, and finally still clears
			// loading.
			val token = viewModel.tokenProvider.value.awaitReady() ?: return
			
			val contractId = viewModel.balanceInfo.contractId
			
			ApiClient.getApi().initHalfFarePlusContractRefill(token, contractId, "sbb")
			
			onSuccess()
		} catch (e: Exception) {
			// Cancellation is rethrown so the coroutine stops instead of showing an error toast.
			if (e is CancellationException) throw e
			// The failure's message, or the generic one when it has none, is shown in a toast.
			val message = ApiClient.toApiError(e)?.message
			if (message != null) ContextUtils.showToast(message) else ContextUtils.showToast(R.string.toast_error_try_later)
		} finally {
			viewModel.isLoading.value = false
		}
	}
}
