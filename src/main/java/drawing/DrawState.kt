package drawing

import androidx.compose.ui.graphics.Color

/** The paint colour and animation duration of a drawing; MultiHelper kind 2 reads and sets them. */
class DrawState(color: Color, duration: Long) {
    class State(val color: Color, var duration: Long)

    val state = State(color, duration)
}
