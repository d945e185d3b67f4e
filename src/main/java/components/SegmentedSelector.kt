/*
 * Shows the options as one row of single-choice segmented buttons. The caller keeps the selection:
 * this code only marks the segment at selectedIndex and reports each tap as an index through
 * onSelect.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One choice of [options] as segmented buttons; [onSelect] gets the tapped index. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SegmentedSelector(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
) {
    // fillMaxWidth is added to whatever modifier comes in, so the row always spans its parent.
    SingleChoiceSegmentedButtonRow(modifier.fillMaxWidth()) {
        // A segment is selected when its index equals selectedIndex, so an index outside the list
        // leaves none selected. itemShape takes the position and the count, so index 0 of 3 gets
        // the rounded start shape and index 2 gets the end shape. enabled applies to all segments
        // at once.
        options.forEachIndexed { index, option ->
            SegmentedButton(
                selected = index == selectedIndex,
                onClick = { onSelect(index) },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
                enabled = enabled,
            ) {
                Text(option)
            }
        }
    }
}
