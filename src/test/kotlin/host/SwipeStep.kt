package host

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The `swipe:TEXT` step: a left swipe on the list row that shows TEXT, handed to the list's
 * ItemTouchHelper callback as ItemTouchHelper hands it when a finger swipes the row away.
 */
internal fun swipeLeft(root: View, text: String) {
    var row: View = views(root).firstOrNull { it.isShown && it is TextView && it.text.toString() == text } ?: error("nothing shows '$text'")
    while (row.parent !is RecyclerView) row = row.parent as? View ?: error("'$text' is in no list")
    val list = row.parent as RecyclerView
    val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().firstOrNull()
        ?: error("the list of '$text' takes no swipes")
    val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    callback.onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT)
}
