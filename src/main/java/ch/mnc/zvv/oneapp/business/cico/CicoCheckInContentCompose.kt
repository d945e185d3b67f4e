/*
 * Keeps the check-in slider's arguments and replays them into AppHelpers.ProgressIndicator each
 * time the object is invoked as a function. The constructor's changed argument is not stored.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.AppHelpers
import app.journey.CicoState

// Re-runs the check-in composable when its scope is recomposed.
class CicoCheckInContent (
    val state: CicoState,
    val closedFloatingActionButton: AnchoredDraggableState<StopKind>,
    val touchSlopPlusPeakHeight: Boolean,
    val maxProgress: Boolean,
    val firstRelease: Boolean,
    val progress: Float,
    val onCheckIn: () -> Unit,
    val onCheckOut: () -> Unit,
    val modifier: Modifier,
    changed: Int
) : Function2<Any, Any, Unit> {

    /**
     * Built once per instance, so the lambda sees the field values fixed at construction.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable {
        AppHelpers.ProgressIndicator(
            state,
            closedFloatingActionButton,
            touchSlopPlusPeakHeight,
            maxProgress,
            firstRelease,
            progress,
            onCheckIn,
            onCheckOut,
            modifier,
        )
    }) as Function2<Composer, Int, Unit>

    override fun invoke(p1: Any, p2: Any) {
        // The first argument must be the Composer; the second is ignored, and 1 is passed as the
        // changed mask.
        content(p1 as Composer, 1)
    }
}
