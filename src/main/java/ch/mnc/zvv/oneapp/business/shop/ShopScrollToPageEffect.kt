/*
 * Animates the pager to page index, suspending until the scroll animation finishes.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.pager.PagerState

class ShopScrollToPageEffect(
    private val pagerState: PagerState,
    private val index: Int
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(index)
    }
}
