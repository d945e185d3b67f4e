/*
 * Saves the view model's multicard through the account repository's updateMulticard.
 */
package ch.mnc.zvv.oneapp.business.multicards

class MulticardRepositorySaver(private val viewModel: MulticardViewModel2) {
    suspend fun save() {
        viewModel.accountRepository.updateMulticard(viewModel.multicard)
    }
}
