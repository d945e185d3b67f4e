/*
 * Builds the home screen from three view models injected by Koin and three tab titles, the first
 * of which carries the badge flag from showBadge. The chosen tab is kept in an int preference, and
 * a lifecycle observer keeps that preference and the pager in step. The result is drawn through
 * HomePagerContent2 inside the app theme.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import ch.mnc.zvv.oneapp.business.home.views.HomeOptionsViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.helpers.IntPreference
import effects.OnLifecycleEvent
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun HomeScreen(tabIndex: Int?) {
    val homeViewModel = koinInject<HomeScreenViewModel>()
    val optionsViewModel = koinInject<HomeOptionsViewModel>()
    val tabsViewModel = koinInject<HomeViewModel>()

    val showBadge by homeViewModel.showBadge.collectAsState(false)

    var homeTab by IntPreference("pref home tab", 0)
    // A given tabIndex overwrites the stored tab before the pager state is created, so
    // HomeScreen(2) opens on the third tab.
    tabIndex?.let {
        homeTab = it
    }

    val coroutineScope = rememberCoroutineScope()
    val tabs = listOf(
        stringResource(2131952564) to showBadge,
        stringResource(2131952567) to false,
        stringResource(2131952566) to false,
    )

    // One weight per tab in the same order; together they add up to 1.
    val tabWeights: List<Float> = listOf(0.3f, 0.4f, 0.3f)
    val pagerState = rememberPagerState(
        initialPage = homeTab,
        pageCount = { tabs.size }
    )
    val currentPage = pagerState.currentPage

    // Keeps the stored tab and the pager in line
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && homeTab != currentPage) {
            // scrollToPage suspends, so it runs in the remembered scope, and it jumps to the page
            // without animation.
            coroutineScope.launch {
                pagerState.scrollToPage(homeTab)
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            // Saving the visible page on pause lets the next start open on the same page.
            homeTab = currentPage
        }
    }

    AppTheme.Theme(false) {
        HomePagerContent2(
            pagerState,
            currentPage,
            tabs,
            tabWeights,
            coroutineScope,
            tabsViewModel,
            homeViewModel,
            optionsViewModel
        )
    }
}
