/*
 * Writes the view model's current multicard through the account repository.
 */
package ch.mnc.zvv.oneapp.business.multicards

class MulticardReloader(private val viewModel: MulticardViewModel2) {
    suspend fun reload() {
        viewModel.accountRepository.updateMulticard(viewModel.multicard)
    }
}
