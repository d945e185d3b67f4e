package ch.mnc.zvv.oneapp.business.common

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * A wheel of [count] rows, three of them visible, that snaps a row to its centre. [onSnapped] gets
 * the index of the centred row each time it changes, starting with [initialIndex].
 */
@Composable
fun WheelColumn(
    count: Int,
    initialIndex: Int,
    label: (Int) -> String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    onSnapped: (Int) -> Unit,
) {
    val rowHeight = 40.dp
    val state = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex.coerceIn(0, maxOf(count - 1, 0)))
    LaunchedEffect(state) {
        snapshotFlow {
            val layoutInfo = state.layoutInfo
            val centre = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
            layoutInfo.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2 - centre) }?.index
        }.filterNotNull().distinctUntilChanged().collect { onSnapped(it) }
    }
    LazyColumn(
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state),
        contentPadding = PaddingValues(vertical = rowHeight),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.height(rowHeight * 3),
    ) {
        items(count) { index ->
            Box(Modifier.height(rowHeight), contentAlignment = Alignment.Center) {
                Text(text = label(index), color = color, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
