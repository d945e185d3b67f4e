package adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells [adapter] how [oldList] became [newList]: [areItemsTheSame] decides which entries are the
 * same item, equality which of those changed. Moves are not detected.
 */
@Suppress("UNCHECKED_CAST")
fun notifyListChanges(
    adapter: RecyclerView.Adapter<*>,
    oldList: List<*>,
    newList: List<*>,
    areItemsTheSame: (Nothing, Nothing) -> Boolean,
) {
    val same = areItemsTheSame as (Any?, Any?) -> Boolean
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            same(oldList[oldItemPosition], newList[newItemPosition])
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }, false).dispatchUpdatesTo(adapter)
}
