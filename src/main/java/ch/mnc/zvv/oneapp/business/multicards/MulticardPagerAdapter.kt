/*
 * Supplies one MulticardFragment per multicard to a ViewPager2. Each page is identified by the
 * hash of its card's transaction access token rather than by position, so pages keep their
 * identity when the list is reordered or replaced. The list is held through a CicoHistoryObserver
 * delegate that is built with this adapter.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryObserver
import ch.mnc.zvv.oneapp.models.Multicard

class MulticardPagerAdapter(activity: MyMulticardsActivity) : FragmentStateAdapter(activity) {

    val multicardsDelegate = CicoHistoryObserver(this)

    /**
     * The unchecked cast lets the observer serve as the read-write delegate of the list property.
     */
    @Suppress("UNCHECKED_CAST")
    var multicards: List<Multicard> by (multicardsDelegate as kotlin.properties.ReadWriteProperty<Any?, List<Multicard>>)

    /**
     * Must agree with getItemId: ViewPager2 uses it to decide which existing fragments still
     * belong to the current list.
     */
    override fun containsItem(itemId: Long): Boolean {
        if (multicards.isEmpty()) return false
        multicards.forEach { if (it.transactionAccessToken.hashCode().toLong() == itemId) return true }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        val like = multicards[position]
        return MulticardFragment().apply {
            // The fragment receives its card as an argument under BUNDLE_MULTICARD.
            arguments = bundleOf("BUNDLE_MULTICARD" to like)
        }
    }

    override fun getItemCount(): Int = multicards.size
    override fun getItemId(position: Int): Long = multicards[position].transactionAccessToken.hashCode().toLong()
}
