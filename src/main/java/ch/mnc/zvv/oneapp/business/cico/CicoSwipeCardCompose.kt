/*
 * Builds the swipe track of the check-in card. A composable lambda is cast to Function3 so the
 * track fits where ColumnScope content is expected. The track is a rounded, fixed-height box
 * dragged horizontally through the given AnchoredDraggableState, and it records its measured width
 * in offsetState. A status label sits at the end or the start depending on the drag offset, and
 * AppHelpers.ProgressIndicator sits at the start with the same drag state and both callbacks.
 * Dragging works only while the card is neither disabled nor loading.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)

package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.util.AppHelpers
import app.journey.CicoState

/** Card content with the horizontally draggable check-in/check-out swiper. */
class CicoSwipeCard(
    private val height: Float,
    private val dragState: AnchoredDraggableState<StopKind>,
    private val isDisabled: Boolean,
    private val isLoading: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val offsetState: MutableFloatState,
    private val threshold: Float,
    private val statusState: MutableState<CicoState>,
    private val isSwipeEnabled: Boolean,
    private val onCheckIn: () -> Unit,
    private val onCheckOut: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
    // so the content takes no parameter and what it needs is captured.
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * The ColumnScope is ignored; only the composer and the int reach the content.
     */
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) = content(p2, p3)

    @Composable
    private fun Content() {
        // Both flags must be false to drag. For example, isLoading true blocks dragging even when
        // isDisabled is false.
        val enabled = !isDisabled && !isLoading
        // Passing startDragImmediately while an animation runs lets a touch catch the moving
        // swiper at once instead of waiting for touch slop.
        Box(
            Modifier.fillMaxWidth().height(height.dp).clip(RoundedCornerShape(39))
                .anchoredDraggable(dragState, Orientation.Horizontal, enabled, interactionSource,
                    startDragImmediately = dragState.isAnimationRunning)
                // The card's width is kept for the anchors of the swiper.
                .onSizeChanged { offsetState.floatValue = it.width.toFloat() }
        ) {
            // The label alignment depends on how far the card has been dragged
            val offset = dragState.offset
            // Example: threshold 200 gives halfThreshold 100; an offset of 60 places the label at
            // the end, while 100 or more gives it the indicator's alignment.
            val halfThreshold = threshold / 2.0f
            // The label and the indicator share this alignment, so past half the threshold the
            // label moves to the indicator's side.
            val indicatorAlignment = Alignment.CenterStart
            val textAlignment = if (offset < halfThreshold) Alignment.CenterEnd else indicatorAlignment
            // Ordinals 0 and 5 share one label resource.
            val labelRes = when (statusState.value) {
                // The when lists all six CicoState values without an else branch, so a new state
                // will not compile here until it gets a label.
                CicoState.CHECKED_OUT -> 2131952100
                CicoState.CHECKING_IN -> 2131951986
                CicoState.CHECKED_IN -> 2131952101
                CicoState.CHECKING_OUT -> 2131951988
                CicoState.NOT_READY -> 2131952103
                CicoState.NOT_CONFIGURED -> 2131952100
            }
            // Padded 24 dp from the edge and marked invisibleToUser, so accessibility services
            // skip this text.
            Text(
                stringResource(labelRes),
                Modifier.align(textAlignment).padding(horizontal = 24.dp).semantics { invisibleToUser() },
                color = colorResource(2131099713),
                style = MaterialTheme.typography.bodySmall,
            )
            // Receives the state value rather than the State holder, so each status change
            // recomposes this call.
            AppHelpers.ProgressIndicator(
                statusState.value,
                dragState,
                isDisabled,
                isLoading,
                isSwipeEnabled,
                height,
                onCheckIn,
                onCheckOut,
                Modifier.align(indicatorAlignment),
            )
        }
    }
}
