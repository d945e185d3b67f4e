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
import tabs.TabHolderView
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.material3.Card
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.callbacks.SwitchLambda
import app.di.AppServiceFactory
import app.extras.IntentContract
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.StopSelectionCardContent
import ch.mnc.zvv.oneapp.business.home.views.timetable.showTimetable
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.models.Stop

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

        // Started when the page enters composition, before the page content
        LaunchedEffect(viewModel) {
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

/**
 * The first tab: the incidents card and the promotions of its view model above the main cards, then
 * the commuter routes card.
 */
@Composable
fun NORMAL(firstPage: HomeScreen) {
    Column {
        Incidents(firstPage.incidentsViewModel)
        Promotions(firstPage.promotionsViewModel)
        MainTabScreen(firstPage.homeViewModel)
        TabHolderView(firstPage.mainScreenViewModel)
    }
}

/**
 * The second tab: the timetable with its map, then the origin and destination fields (each opens the
 * stop search; both picked open the timetable) and the search history, whose picked connection opens
 * its timetable (AppServiceFactory kind 2 is the tab's "show timetable").
 */
@Composable
fun PRO(secondPage: ProPage) {
    val onShowTimetableActivity = AppServiceFactory(LocalContext.current, 2) as (Stop?, Stop?) -> Unit
    val destinationLauncher = rememberLauncherForActivityResult(IntentContract(2)) { stop ->
        if (stop != null) secondPage.viewModelScope.launch { showTimetable(secondPage, stop as Stop, onShowTimetableActivity) }
    }
    val originLauncher = rememberLauncherForActivityResult(IntentContract(2)) { stop ->
        if (stop != null) SwitchLambda(secondPage, onShowTimetableActivity, destinationLauncher, 7)(stop)
    }
    val historyLauncher = rememberLauncherForActivityResult(IntentContract(0)) { CallbackDispatcher(onShowTimetableActivity, 7)(it) }
    val loading = remember { mutableStateOf(false) }
    LaunchedEffect(secondPage) { secondPage.loadingFlow.collect { loading.value = it } }
    val origin = secondPage.originFlow.collectAsState()
    Column {
        AppUtils.timetableMapScreen(secondPage)
        Card {
            StopSelectionCardContent(origin.value?.name ?: "", loading, loading, originLauncher as ManagedActivityResultLauncher<Intent, ActivityResult>,
                secondPage.destinationFlow.collectAsState(), destinationLauncher as ManagedActivityResultLauncher<Intent, ActivityResult>,
                historyLauncher as ManagedActivityResultLauncher<Unit, *>)(this, currentComposer, 0)
        }
    }
}
