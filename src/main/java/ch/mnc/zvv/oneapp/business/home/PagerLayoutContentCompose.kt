/*
 * Draws the scrollable tab row above the home pager. The selected tab follows the pager's current
 * page, and TabIndicatorContent draws the indicator at position myIndex. The tabs come from
 * PagerItemsContent, which gets the tabs, widths and pager state and scrolls the pager when a tab
 * is clicked.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class PagerLayoutContent(
    val pagerState: PagerState,
    val myIndex: Int,
    val tabs: List<*>,
    val tabPositions: List<*>,
    val coroutineScope: CoroutineScope
) {
    /**
     * constraints.maxWidth is in pixels; PagerItemsContent multiplies it by each tab's fraction
     * and divides by the display density to get dp.
     */
    @Composable
    operator fun invoke(
        scope: BoxWithConstraintsScope,
    ) {
        // This width is passed to PagerItemsContent together with the tabs and pager state.
        val currentDestination = scope.constraints.maxWidth.toFloat()
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(1.0f),
            edgePadding = 0.dp,
            indicator = { TabIndicatorContent(myIndex, 0)(it) },
            tabs = {
                PagerItemsContent(
                    tabs,
                    myIndex,
                    currentDestination,
                    tabPositions,
                    coroutineScope,
                    pagerState
                )()
            },
        )
    }
}
