/*
 * Requests tickets for the multicard. It sends the token and secret, the count of stored tickets
 * for that token, the persons map, the stop's didok, the zones and the phone-number identifiers.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.models.Stop
import app.api.interceptor.ApiClient

class TicketsFromNovaLoader(
    private val viewModel: MulticardViewModel2,
    private val persons: Map<String?, Any?>,
    private val stop: Stop?,
    private val zones: String?
) {
    suspend fun load(): Any {
        return ApiClient.service.getTicketsFromNovaMulticard(
            viewModel.multicard.transactionAccessToken,
            viewModel.multicard.secret,
            viewModel.ticketRepository.getTicketById(
                viewModel.multicard.transactionAccessToken
            ).size,
            persons,
            stop?.didok,
            zones,
            viewModel.phoneNumberToken,
            viewModel.phoneNumberState.value?.userId
        )
    }
}
