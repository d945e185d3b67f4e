package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.home.views.HomeQuickTabs.QuickTabContentWithState
import ch.mnc.zvv.oneapp.business.home.views.HomeScreen
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.ProPage
import ch.mnc.zvv.oneapp.business.home.views.QuickSelectTabCollector
import ch.mnc.zvv.oneapp.business.home.views.main.HomeScreen as MainTabScreen
import ch.mnc.zvv.oneapp.business.home.views.main.Incidents
import ch.mnc.zvv.oneapp.business.home.views.main.Promotions
import app.compose.screens.AppUtils
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The tab row above the pages: one tab per entry of [tabs], each [tabWeights] of the width. */
@Composable
fun BoxWithConstraintsScope.HomePagerContent(
    pagerState: PagerState,
    initialPage: Int,
    tabs: List<Pair<String, Boolean>>,
    tabWeights: List<Float>,
    coroutineScope: CoroutineScope
) {
    PagerLayoutContent(pagerState, initialPage, tabs, tabWeights, coroutineScope)(this)
}

@Composable
fun HomePage(
    page: Int,
    viewModel: HomeViewModel,
    firstPage: HomeScreen,
    secondPage: ProPage
) {

        // Started on every page composition, before the page content
        viewModel.viewModelScope.launch {
            QuickSelectTabCollector(viewModel).run()
        }

        // Page 0 is the normal tab, 1 the pro tab, 2 the quick-select tab.
        when (page) {
            0 -> NORMAL(firstPage)
            1 -> PRO(secondPage)
            2 -> QuickTabContentWithState(viewModel)
            // Out-of-range pages draw nothing.
            else -> {}
        }

}

/** The first tab: the incidents card and the promotions of its view model above the main cards. */
@Composable
fun NORMAL(firstPage: HomeScreen) {
    Column {
        Incidents(firstPage.incidentsViewModel)
        Promotions(firstPage.promotionsViewModel)
        MainTabScreen(firstPage.homeViewModel)
    }
}

/** The second tab: the timetable with its map. */
@Composable
fun PRO(secondPage: ProPage) {
    AppUtils.timetableMapScreen(secondPage)
}
