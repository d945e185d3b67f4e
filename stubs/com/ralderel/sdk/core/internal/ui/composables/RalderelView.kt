// Stand-in for the chat SDK's modal conversation view (no registry serves the SDK): the SDK's view
// in a modal bottom sheet; once the user has dismissed the sheet, DismissModalCoroutine takes the
// modal's window down.
package com.ralderel.sdk.core.internal.ui.composables

import android.view.View
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.viewinterop.AndroidView
import uimodel.ModalDisposer

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RalderelView(ralderelView: View, onDisposeModal: ModalDisposer) {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    var opened by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        sheetState.show()
        opened = true
    }
    LaunchedEffect(opened, sheetState.currentValue) {
        if (opened && sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            DismissModalCoroutine(ralderelView, onDisposeModal).invoke(this)
        }
    }
    ModalBottomSheetLayout(sheetContent = { AndroidView(factory = { ralderelView }) }, sheetState = sheetState) {}
}
