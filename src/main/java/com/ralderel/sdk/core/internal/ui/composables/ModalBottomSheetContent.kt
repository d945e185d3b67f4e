/*
 * Builds the modal bottom sheet's body as a composable lambda over ColumnScope, with a drag handle
 * layered above an embedded Android view inside one Box. The handle gets a remembered callback
 * bound to targetOffsetY. It also gets a drag handler that is handed the same offset state, the
 * sheet state, the coroutine scope and the height limit computed here.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.view.View

import androidx.compose.foundation.V_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.b_2
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex

import draghandle.DragHandle

import kotlinx.coroutines.CoroutineScope

/**
 * Sheet content of the modal bottom sheet: a top-centered drag handle above the Ralderel view,
 * whose height is limited to 95% of the screen height.
 */
internal class ModalBottomSheetContent(
    private val targetOffsetY: f0_2<Float>,
    private val ralderelView: View,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val configuration = LocalConfiguration.current
        val screenHeightDp = configuration.screenHeightDp
        // On a screen 800 dp tall, sheetHeight is 40 and maxHeight is 760, so the embedded view
        // can use at most 95% of the screen height.
        val sheetHeight = (configuration.screenHeightDp * 0.05f)
        val maxHeight = screenHeightDp - sheetHeight

        Box {
            // zIndex 1 on the handle against 0 on the embedded view draws the handle on top where
            // the two overlap. The callback is recreated only when the targetOffsetY state object
            // changes.
            DragHandle(
                Modifier.align(b_2.b).zIndex(1f),
                remember(targetOffsetY) { TargetOffsetYCallback(targetOffsetY) },
                SheetDragHandler(maxHeight, ralderelView, coroutineScope, targetOffsetY, modalBottomSheetState)
            )
            // The Ralderel view is limited to maxHeight, so the drag handle area stays outside it.
            AndroidView(
                factory = RalderelViewFactory(ralderelView),
                modifier = V_2.a(
                    q0_2.f(
                        a_2.b(q0_2.c(a_2.b(Modifier.zIndex(0f), S_2(3, 8)), 1f), S_2(3, 9)),
                        0f,
                        maxHeight,
                        1
                    ),
                    true,
                    null
                )
            )
        }
    }
}
