package host

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The `scroll:down` and `scroll:up` steps: a finger's scroll of the shown list to its end or its
 * start, which the list's scroll listeners see (the timetable's results then page in later or
 * earlier trips, a departure board more departures).
 */
internal fun scrollList(root: View, way: String) {
    val dy = when (way) { "down" -> 1; "up" -> -1; else -> error("scroll:down or scroll:up") }
    val list = views(root).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && (it.adapter?.itemCount ?: 0) > 0 } ?: error("no list shows")
    repeat(20) { if (list.canScrollVertically(dy)) list.scrollBy(0, dy * 1000) }
}
