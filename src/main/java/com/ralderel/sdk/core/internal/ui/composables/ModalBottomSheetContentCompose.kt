package com.ralderel.sdk.core.internal.ui.composables

import android.view.View
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope

/**
 * Sheet content of the modal bottom sheet: a top-centered drag handle above the Ralderel view,
 * whose height is limited to 95% of the screen height.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ModalBottomSheetContent(
    private val targetOffsetY: MutableFloatState,
    private val ralderelView: View,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
    // so the content takes no parameter and what it needs is captured.
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) = content(composer, changed)

    @Composable
    private fun Content() {
        val configuration = LocalConfiguration.current
        val screenHeightDp = configuration.screenHeightDp
        // The sheet height is 5% of the screen and the view may use the remaining 95%; an 800 dp
        // screen gives 40 dp and a 760 dp limit.
        val sheetHeight = (configuration.screenHeightDp * 0.05f)
        val maxHeight = screenHeightDp - sheetHeight

        Box {
            // The handle has zIndex 1 and the Android view has zIndex 0, so the handle is drawn
            // above it. The callback is recreated only when targetOffsetY changes.
            DragHandle(
                Modifier.align(Alignment.TopCenter).zIndex(1f),
                remember(targetOffsetY) { TargetOffsetUpdater(targetOffsetY) },
                BottomSheetVisibilityHandler(maxHeight, ralderelView, coroutineScope, targetOffsetY, modalBottomSheetState)
            )
            // The Ralderel view is limited to maxHeight, so the drag handle area stays outside it.
            AndroidView(
                factory = ContextViewProvider(ralderelView),
                modifier = Modifier.zIndex(0f).fillMaxWidth(1f).heightIn(0.dp, maxHeight.dp).focusable(true, null)
            )
        }
    }
}
