/*
 * Suspends until the pager finishes animating to page myIndex.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPageCoroutine(pagerState: PagerState, myIndex: Int) {
    pagerState.animateScrollToPage(myIndex)
}
