/*
 * Adapts two list snapshots to DiffUtil: items match by equals, and matched items count as
 * unchanged only when the supplied comparator returns true.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<T>(
    private val contentsComparator: (T, T) -> Boolean,
    private val oldList: List<T>,
    private val newList: List<T>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame already matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return contentsComparator(oldList[oldItemPosition], newList[newItemPosition])
    }
}
