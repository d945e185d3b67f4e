package ch.mnc.zvv.oneapp.business.common

import app.api.interceptor.ApiClient as ApiModule

class RefundTicketCoroutine(private val params: Map<String, Any>) {
    /**
     * Passes params to the API client unchanged and returns its result as is.
     */
    suspend fun run() = ApiModule.getApi().refundTicket(params)
}
