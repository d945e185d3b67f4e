/*
 * Fetches the multicard's ticket list, passing its transaction access token and secret to the API
 * call.
 */
package ch.mnc.zvv.oneapp.business.multicards

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.Ticket

class MulticardTicketListLoader(private val viewModel: MulticardViewModel2) {
    suspend fun load(): List<Ticket> {
        return ApiClient.service.listTicketsFromNovaMulticard(viewModel.multicard.transactionAccessToken,
            viewModel.multicard.secret
        )
    }
}
