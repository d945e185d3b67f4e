package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Paddings of the shared components: d is the default step, m1 and m2 one and two steps smaller. */
object Spacing {
    val d = 16.dp
    val m1 = 8.dp
    val m2 = 4.dp
}

/** Gaps between the children of the shared components' columns. */
object Arrangements {
    val vertical = Arrangement.spacedBy(Spacing.m1)
}

/** Text of an entry of a selection list. */
val ListSelectableItem = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)

/** Corner radii (dp) of the highlight behind the selected entry of a selection list. */
const val ListSelectionTopStartBorder = 8
const val ListSelectionBottomStartBorder = 8
const val ListSelectionTopEndBorder = 8
const val ListSelectionBottomEndBorder = 8
