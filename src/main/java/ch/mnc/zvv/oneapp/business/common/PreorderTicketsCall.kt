/*
 * Invoking an instance requests ticket preorders, passing the owner's remainingPrice as read at
 * call time together with the prepared parameter map.
 */
package ch.mnc.zvv.oneapp.business.common

import app.api.interceptor.ApiClient

class PreorderTicketsCall(
    private val owner: AbstractOrderViewModel,
    private val finalParams: Map<String, Any?>,
) {
    suspend operator fun invoke() =
        ApiClient.api.preorderTickets(owner.remainingPrice, finalParams)
}
