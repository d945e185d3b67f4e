/*
 * Collects active multicards as a flow, feeding each list to a MulticardCollector.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.asFlow

suspend fun collectMulticardsJob(viewModel: HomeMotdViewModel) {
    viewModel.profileRepository2.activeMulticards.asFlow().collect(MulticardCollector(viewModel))
}
