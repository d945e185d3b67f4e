/*
 * Sends the given parameters to the refund ticket API and returns the response; it can be used
 * directly as a suspending function.
 */
package ch.mnc.zvv.oneapp.business.common

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.RefundTicketResponse

class RefundTicketCoroutine(private val params: Map<String, Any?>) : suspend () -> RefundTicketResponse? {
    suspend fun run() = ApiClient.getApi().refundTicket(params)

    override suspend fun invoke(): RefundTicketResponse? = run()
}
