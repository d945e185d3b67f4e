package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.N

/**
 * Suspending wrapper so the pager call can run inside a coroutine launch.
 */
suspend fun scrollToPageCoroutine(pagerState: N, myIndex: Int) {
    N.g(pagerState, myIndex)
}
