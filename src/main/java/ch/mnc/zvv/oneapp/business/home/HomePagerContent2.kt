/*
 * Lays out the home screen as a column with the tab strip above a horizontal pager. Both receive
 * the same PagerState, so they read and move one shared current page. Each page index is handed to
 * HomePage together with the three view models.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.home.views.HomeOptionsViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun HomePagerContent2(
	pagerState: PagerState,
	initialPage: Int,
	tabs: List<Pair<String, Boolean>>,
	tabWeights: List<Float>,
	coroutineScope: CoroutineScope,
	tabsViewModel: HomeViewModel,
	homeViewModel: HomeScreenViewModel,
	optionsViewModel: HomeOptionsViewModel
) {
	Column(modifier = Modifier.fillMaxWidth()) {
		// Tab row above the pages
		BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
			HomePagerContent(
				pagerState,
				initialPage,
				tabs,
				tabWeights,
				coroutineScope
			)
		}
		// Takes the remaining height; top alignment keeps short pages at the top instead of the
		// pager's default vertical centring.
		HorizontalPager(
			state = pagerState,
			modifier = Modifier.fillMaxHeight().fillMaxWidth(),
			verticalAlignment = Alignment.Top
		) { page ->
			HomePage(
				page,
				tabsViewModel,
				homeViewModel,
				optionsViewModel
			)
		}
	}
}
