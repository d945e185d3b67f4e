package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.ArrayList

/**
 * List with selectable Text elements.
 *
 * @param modifier the modifier to apply to this layout.
 * @param selectedIndex currently selected index in the list
 * @param texts to render for each list entry
 * @param color background of the list and of the selected entry
 * @param onDismiss event to close the list
 * @param onTextSelected event will cause onDismiss event as well
 */
@Composable
fun TextSelectionList(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    texts: ArrayList<String>,
    color: Color,
    onDismiss: () -> Unit = {},
    onTextSelected: (Int) -> Unit,
) {
    Column {
        // The caller's modifier sizes the LazyColumn, not the outer Column. An empty texts list
        // shows only the vertical padding.
        LazyColumn(
            modifier
                .background(color)
                .padding(vertical = Spacing.d)
        ) {
            // Modifier order matters per item. clickable comes before the outer padding, so the
            // whole padded row is tappable. The highlight background sits inside that padding, and
            // its own inner padding keeps the label off the rounded edges.
            itemsIndexed(texts) { index, label ->
                Text(
                    text = label,
                    style = ListSelectableItem,
                    modifier = Modifier
                        .wrapContentHeight()
                        .clickable(remember { MutableInteractionSource() }, indication = null) {
                            // Selection is reported before onDismiss, so the caller sees the new
                            // index before the list closes.
                            onTextSelected.invoke(index)
                            onDismiss.invoke()
                        }
                        .padding(
                            start = Spacing.d,
                            end = Spacing.d,
                            top = Spacing.m1,
                            bottom = Spacing.m1
                        )
                        .background(
                            (if (selectedIndex == index) color else Color.Transparent),
                            shape = RoundedCornerShape(
                                topStart = ListSelectionTopStartBorder.dp,
                                bottomStart = ListSelectionBottomStartBorder.dp,
                                topEnd = ListSelectionTopEndBorder.dp,
                                bottomEnd = ListSelectionBottomEndBorder.dp
                            )
                        )
                        .padding(
                            start = Spacing.m1,
                            end = Spacing.m1,
                            top = Spacing.m2,
                            bottom = Spacing.m2
                        )
                )
            }
        }
    }
}
