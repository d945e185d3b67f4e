package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState as N

/**
 * Suspending wrapper so the pager call can run inside a coroutine launch.
 */
suspend fun scrollToPageCoroutine(pagerState: N, myIndex: Int) {
    pagerState.animateScrollToPage(myIndex)
}
