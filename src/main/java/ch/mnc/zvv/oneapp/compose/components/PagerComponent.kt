/*
 * Draws a row of circular page dots for a pager, one per page and spaced by padding, with the dot
 * for the current page in the primary color.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerComponent(
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier,
    padding: Dp,
    indicatorSize: Dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(padding)
    ) {
        // The dot count comes from pageCount, not from pagerState; with pageCount 3 and
        // currentPage 1 the dots are outline, primary, outline, and if currentPage is not below
        // pageCount no dot is highlighted.
        repeat(pageCount) { index ->
            val color = if (pagerState.currentPage == index)
                MaterialTheme.colorScheme.primary
            else
                MaterialTheme.colorScheme.outline
            Box(
                modifier = Modifier
                    .size(indicatorSize)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
