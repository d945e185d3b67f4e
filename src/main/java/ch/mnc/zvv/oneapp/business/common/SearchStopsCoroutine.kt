/*
 * Fetches stops matching the search text remotely, then merges them into the displayed list on the
 * main dispatcher.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.businessService
import kotlinx.coroutines.withContext

class SearchStopsCoroutine(private val viewModel: StopListViewModel, private val search: String) {
    suspend fun run() {
        // A null result ends the search and leaves the list unchanged.
        val received = viewModel.searchStopsRemote(search) ?: return

        withContext(businessService.main) {
            StopSearchFilterCoroutine(viewModel, search, received).run()
        }
    }
}
