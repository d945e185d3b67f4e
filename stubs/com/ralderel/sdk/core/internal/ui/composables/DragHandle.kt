// Stand-in for the chat SDK's bottom-sheet drag handle (no registry serves the SDK): a bar on top
// of the modal sheet. Each vertical drag step goes to onDrag (the change in px); when the drag ends,
// onDragEnded says whether the sheet was pulled down far enough to be dismissed.
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/** A drag of this many px or more dismisses the sheet. */
private const val DISMISS_DISTANCE = 400f

@Composable
fun DragHandle(modifier: Modifier = Modifier, onDrag: (Float) -> Unit, onDragEnded: (Boolean) -> Unit) {
    val distance = remember { mutableFloatStateOf(0f) }
    Box(
        modifier
            .fillMaxWidth()
            .height(25.dp)
            .pointerInput(Unit) {
                detectVerticalDragGestures(
                    onDragEnd = {
                        val dismissed = distance.floatValue >= DISMISS_DISTANCE
                        distance.floatValue = 0f
                        onDragEnded(dismissed)
                    },
                    onVerticalDrag = { change, dragAmount ->
                        change.consume()
                        distance.floatValue += dragAmount
                        onDrag(dragAmount)
                    },
                )
            },
    ) {
        Box(
            Modifier
                .align(Alignment.Center)
                .padding(4.dp)
                .height(4.dp)
                .width(40.dp)
                .background(Color.LightGray, RoundedCornerShape(4.dp)),
        )
    }
}
