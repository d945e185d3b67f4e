/*
 * Lists the picker's countries as plain text rows. The adapter binds each Country into a holder,
 * and the holder keeps the last bound country. Each holder sets one DelegatingClickListener, built
 * from the holder and the adapter, when it is created, not on every bind.
 */
package me.ibrahimsn.lib.internal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.creditcard.DelegatingClickListener
import me.ibrahimsn.lib.api.Country

/** The picker's country list; a tapped row's country goes to [onClickListener]. */
class CountryPickerListenerHolder : ListAdapter<Country, CountryViewHolder>(DIFF) {

    /**
     * Null until the picker sets it.
     */
    var onClickListener: ((Country) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        // The cast holds because the root view of the platform simple_list_item_1 layout is a
        // TextView.
        return CountryViewHolder(view as TextView, this)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Country>() {
            // Rows are matched by ISO code, so a changed name for the same code updates the row
            // instead of replacing it.
            override fun areItemsTheSame(oldItem: Country, newItem: Country) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: Country, newItem: Country) = oldItem == newItem
        }
    }
}

/** One row of the country list; [country] is the one last bound. */
class CountryViewHolder(private val text: TextView, adapter: CountryPickerListenerHolder) :
    RecyclerView.ViewHolder(text) {

    var country: Country? = null

    /**
     * The listener is set once per holder; rebinding only changes country.
     */
    init {
        text.setOnClickListener(DelegatingClickListener(7, this, adapter))
    }

    fun bind(country: Country) {
        // The country is stored here so that a later tap sees the row's current country, not the
        // one it was created with.
        this.country = country
        text.text = country.name
    }
}
