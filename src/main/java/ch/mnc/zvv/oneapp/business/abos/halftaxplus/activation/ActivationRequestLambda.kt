package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import app.api.interceptor.ApiClient

class ActivationRequestLambda(
	private val viewModel: HalftaxPlusActivationViewModel,
	private val onSuccess: () -> Unit
) {
	
	suspend operator fun invoke() {
		try {
			// A null token returns early without calling onSuccess, and the finally block still
			// clears isLoading.
			val token = viewModel.tokenProvider.value.awaitReady() ?: return
			
			val contractId = viewModel.balanceInfo.contractId
			
			ApiClient.getApi().initHalfFarePlusContractRefill(token, contractId, "sbb")
			
			// This is reached only when the request does not throw.
			onSuccess()
		} catch (e: Exception) {
			// The error text is built but not used any further.
			ApiClient.toApiError(e).toString()
		} finally {
			viewModel.isLoading.value = false
		}
	}
}
