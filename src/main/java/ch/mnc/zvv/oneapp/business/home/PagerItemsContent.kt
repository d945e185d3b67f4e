package ch.mnc.zvv.oneapp.business.home

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.shop.SummaryContentLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Draws one tab per item, each sized to its fraction of the page width. Clicking a tab scrolls the
 * pager to that tab's index.
 */
class PagerItemsContent(
    val items: List<*>,
    val selectedIndex: Int,
    val pageWidthDp: Float,
    val fractions: List<*>,
    val scope: CoroutineScope,
    val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        items.forEachIndexed { index, next ->
            val item = next as Pair<*, *>
            // Exactly one tab is selected when selectedIndex is inside the list; none is selected
            // otherwise.
            val selected = selectedIndex == index
            // fractions needs at least as many entries as items, or get throws. The width is
            // fraction × pageWidthDp divided by density; for example, 0.5 × 1080 / 2.75 ≈ 196.
            val width = ((fractions[index] as Number).toFloat() * pageWidthDp) / Resources.getSystem().displayMetrics.density
            val tabModifier = Modifier.width(width.dp).background(MaterialTheme.colorScheme.background, RectangleShape)
            // Cache the click callback and rebuild it only when scope, pager state or index
            // changes, so recomposition keeps the same instance.
            val onClick = remember(scope, pagerState, index) { PagerScrollCallback(scope, pagerState, index, 0) }
            Tab(
                selected = selected,
                onClick = { onClick.invoke() },
                modifier = tabModifier,
                text = { SummaryContentLambda(item as java.io.Serializable, selected, 3).invoke(currentComposer, 0) },
            )
        }
    }
}
