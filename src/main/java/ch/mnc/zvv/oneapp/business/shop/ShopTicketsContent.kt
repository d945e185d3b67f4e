/*
 * Renders the ticket shop header: a full-width tab row with one tab per string in items, above a
 * horizontal pager that shares pagerState. Tapping a tab animates the pager to that page in the
 * given coroutineScope. The selected tab comes from pagerState.currentPage, while the indicator
 * and text alignment follow selectedIndex, so the caller must keep selectedIndex in step with the
 * pager.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
@Suppress("kotlin:S3776")
fun ShopTicketsContent(
    pagerState: PagerState,
    selectedIndex: Int,
    items: List<String>,
    coroutineScope: CoroutineScope
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            indicator = @Composable { position ->
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(position[selectedIndex]))
            },
            tabs = {
                items.forEachIndexed { index, item ->

                    val selected = selectedIndex == index
                    // The selected tab's text is centred and the others are start-aligned, both
                    // decided by selectedIndex.
                    Tab(
                        selected = selected,
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage suspends while it animates, which is why it
                                // runs in the caller's scope and not directly in the click lambda.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier.background(MaterialTheme.colorScheme.background),
                        text = {
                            Text(
                                text = item,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = if (selected) TextAlign.Center else TextAlign.Start
                            )
                        })
                }
            })

        // Shares pagerState with the tab row, so swiping changes currentPage and with it the tab
        // row's selected tab. The page count comes from pagerState.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top
        ) {
        }
    }
}
