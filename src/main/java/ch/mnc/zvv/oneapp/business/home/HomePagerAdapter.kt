/*
 * Feeds the home pager with one page per ticket and an optional trailing add-ticket page.
 * updateTickets rebuilds the list and dispatches a DiffUtil result. The item ids are derived from
 * the item hash codes, which lets FragmentStateAdapter keep or recreate the right fragments.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.models.Ticket

class HomePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val showPagerIndicator: ObservableBoolean): FragmentStateAdapter(fragmentManager, lifecycle) {
    val items = mutableListOf<ListItemWrapper>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * getItemId and containsItem must use the same hash, or fragments are dropped or kept wrongly.
     * Equal items share one id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.hashCode().toLong() == itemId }
    }

    fun updateTickets(tickets: List<Ticket>, includeAddTicket: Boolean) {
        val newItems = mutableListOf<ListItemWrapper>()
        val ticketsWrapped = tickets.map { ListItemWrapper(it) }
        newItems.addAll(ticketsWrapped)
        if (includeAddTicket) {
            newItems.add(ListItemWrapper(EmptyHolder))
        }
        // List equality compares the elements, so an unchanged list dispatches nothing.
        if (items != newItems) {
            // The diff is calculated before items is cleared, because the callback holds this same
            // list as the old one.
            val diffCallback = ListDiffCallback(items, newItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
        // With the add page, one ticket gives 2 pages and shows the indicator.
        val hasItems = items.size > 1
        showPagerIndicator.set(hasItems)
    }

    override fun createFragment(position: Int): Fragment {
        val item = items[position].value
        return when (item) {
            is EmptyHolder -> HomeFragment()
            is Ticket -> TicketFragment().apply {
                arguments = bundleOf("BUNDLE_TICKET" to item)
            }
            else -> throw Error("Unsupported item")
        }
    }
}
