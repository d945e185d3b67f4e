/*
 * Collects the repository's active multicards as a flow and hands each emitted list to
 * MulticardMessageCollector, suspending until the calling coroutine is cancelled.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.asFlow

class CollectMulticardsCoroutine(
    private val viewModel: HomeMotdViewModel,
) {
    suspend operator fun invoke() {
        viewModel.profileRepository2
            .activeMulticards
            .asFlow()
            .collect(MulticardMessageCollector(viewModel))
    }
}
