/*
 * Acts as the page-content lambda of a Compose pager. Pages 0, 1 and 2 show the normal page, the
 * pro page and the quick-select tab content. On every page composition it also makes sure one
 * collector coroutine is running in the view model's scope, so that coroutine lives as long as the
 * view model rather than the composition.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.home.views.HomeScreen
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.ProPage
import ch.mnc.zvv.oneapp.business.home.views.QuickSelectTabCollector
import ch.mnc.zvv.oneapp.business.home.views.QuickTabContentWithState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import normaltab.NORMAL
import protab.PRO

class HomePagerContent(
    val viewModel: HomeViewModel,
    val firstPage: HomeScreen,
    val secondPage: ProPage
) : (PagerScope, Int, Composer, Int) -> Unit {

    /**
     * Shared by all pages. A new job replaces it only after the previous one has finished or been
     * cancelled.
     */
    private var collectorJob: Job? = null

    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {

        // Started on page composition unless already running, before the page content
        if (collectorJob?.isActive != true) {
            collectorJob = viewModel.viewModelScope.launch {
                QuickSelectTabCollector(viewModel)
            }
        }

        // Each index gets its own replaceable group key, so moving between pages swaps whole
        // groups. Indexes above 2 emit an empty group.
        when (page) {
            0 -> {
                composer.startReplaceableGroup(206103432)
                NORMAL(firstPage, composer, 0)
                composer.endReplaceableGroup()
            }
            1 -> {
                composer.startReplaceableGroup(206105138)
                PRO(secondPage, composer, 0)
                composer.endReplaceableGroup()
            }
            2 -> {
                composer.startReplaceableGroup(206107150)
                QuickTabContentWithState(viewModel, composer, 0)
                composer.endReplaceableGroup()
            }
            else -> {
                composer.startReplaceableGroup(2094403925)
                composer.endReplaceableGroup()
            }
        }

    }
}
