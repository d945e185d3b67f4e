package viewutils

import android.widget.TextView
import androidx.annotation.ColorRes
import ui.makeLinksClickable

/** The links of [view]'s text in [color]; a tap hands the link's index to [onClick]. */
fun linkify(view: TextView, @ColorRes color: Int, onClick: (Any?) -> Unit) =
    view.makeLinksClickable(color) { onClick(it) }
