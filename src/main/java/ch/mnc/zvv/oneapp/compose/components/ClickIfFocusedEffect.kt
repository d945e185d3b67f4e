package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

@Composable
fun ClickIfFocusedEffect(onClick: () -> Unit, hasFocusState: State<Boolean>) {
    // Reading the State here recomposes this effect whenever focus changes.
    val hasFocus by hasFocusState
    // clicks as soon as the element holds the focus
    LaunchedEffect(hasFocus) {
        // The effect restarts on every focus change but clicks only on a gain. Losing focus never
        // triggers onClick.
        if (hasFocus)
            onClick.invoke()
    }
}
