package ch.mnc.zvv.oneapp.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items shown with one data-binding layout; each row gets its item as the binding's
 * variable.
 */
open class BindingRecyclerAdapter<T>(val layoutId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mItems = ArrayList<T>()

    val items: List<T>
        get() = mItems

    /** Replaces the items and rebinds all rows. */
    fun setItems(newItems: List<T>) {
        mItems.clear()
        mItems.addAll(newItems)
        notifyDataSetChanged()
    }

    /** Replaces the items and animates only the rows that changed. */
    fun updateItems(newItems: List<T>) {
        val diff = DiffUtil.calculateDiff(DiffCallback<T>({ a, b -> a == b }, ArrayList(mItems), newItems))
        mItems.clear()
        mItems.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = mItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding
        binding.setVariable(ITEM_VARIABLE_ID, mItems[position])
        binding.executePendingBindings()
    }

    companion object {
        /** The id of the row variable of the item layouts' bindings. */
        const val ITEM_VARIABLE_ID = 6
    }
}
