/*
 * Base RecyclerView adapter that inflates every row from a single data-binding layout and holds an
 * untyped item list for subclasses to bind. setItems swaps in the whole list and redraws every
 * row, with no diffing.
 */
package ch.mnc.zvv.oneapp.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

abstract class LayoutBindingAdapter(val layoutId: Int) : RecyclerView.Adapter<BindingViewHolder>() {

    var items: List<Any> = emptyList()
        private set

    fun setItems(v: List<Any>) {
        items = v
        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int = items.size

    /**
     * Every viewType gets the same layout. attachToRoot is false because the RecyclerView attaches
     * the row itself.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false
            )
        )
}
