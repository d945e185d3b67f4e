/*
 * Persists the view model's current multicard through accountRepository.updateMulticard.
 */
package ch.mnc.zvv.oneapp.business.multicards

class MulticardRepositoryRefresher(private val viewModel: MulticardViewModel2) {
    suspend fun refresh() {
        viewModel.accountRepository.updateMulticard(viewModel.multicard)
    }
}
