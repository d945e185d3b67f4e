/*
 * Waits for the owner's init job to finish, then fetches tickets with the preorder's transaction
 * access token and the possibly null user ID from the phone-number state.
 */
package ch.mnc.zvv.oneapp.business.common

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.PreorderResponse

data class FetchTicketsLambda(
	private val owner: AbstractOrderViewModel,
	private val preorderResponse: PreorderResponse
) {
	suspend operator fun invoke() = run {
		owner.initJob.join()
		ApiClient.instance.api.getTickets(preorderResponse.transactionAccessToken, owner.phoneNumberState.value?.userId)
	}
}
