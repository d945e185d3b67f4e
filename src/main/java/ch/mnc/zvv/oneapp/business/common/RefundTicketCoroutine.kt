package ch.mnc.zvv.oneapp.business.common

import network.ApiModule

class RefundTicketCoroutine(private val params: Map<String, Any>) {
    /**
     * Passes params to the API client unchanged and returns its result as is.
     */
    suspend fun run() = ApiModule.getApiClient().refundTicket(params)
}
