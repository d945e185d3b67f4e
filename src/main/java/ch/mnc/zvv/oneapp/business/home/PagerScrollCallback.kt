package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState
import ch.mnc.zvv.oneapp.business.shop.ShopScrollToPageEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the move of the pager to the given page on the given scope. */
class PagerScrollCallback(
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val page: Int,
    /**
     * 0 scrolls with PagerScrollCoroutine; any other value uses the shop scroll effect.
     */
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // The launched job is not awaited, so invoke returns before the pager has moved.
            0 -> scope.launch { scrollToPageCoroutine(pagerState, page) }
            else -> scope.launch { ShopScrollToPageEffect(pagerState, page)() }
        }
    }
}
