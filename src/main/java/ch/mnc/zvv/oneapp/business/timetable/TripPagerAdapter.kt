/*
 * A ViewPager2 adapter that creates one TimetableTripFragment per trip and records each created
 * fragment by item id and by position. Item ids are the hash codes of trip uuids, so a fragment
 * stays with its trip when the list is reordered. Setting trips stores the list through the
 * observer delegate and then remaps both maps to the new order.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryObserver
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse.Trip

class TripPagerAdapter(
    activity: FragmentActivity,
    private val originStop: Stop,
    private val destinationStop: Stop,
) : FragmentStateAdapter(activity) {
    /**
     * Holds the trips list; the property's getter and setter only read and write through this
     * delegate.
     */
    private val tripsDelegate = CicoHistoryObserver(this)
    @Suppress("UNCHECKED_CAST")
    internal var trips: List<Trip>
        get() = tripsDelegate.getValue(this, ::trips) as List<Trip>
        set(value) {
            tripsDelegate.setValue(this, ::trips, value)
            // Remapping must come after setValue so it sees the new list.
            remapFragments()
        }

    /**
     * Only fragments that have already been created appear here, keyed by their current position.
     */
    val fragmentsByPosition: MutableMap<Int, Fragment> = mutableMapOf()

    private val fragmentsByItemId: MutableMap<Long, Fragment> = mutableMapOf()

    private fun remapFragments() {
        // Removes entries whose id no longer matches any trip; this only drops them from the map.
        fragmentsByItemId.keys.retainAll { containsItem(it) }
        fragmentsByPosition.clear()
        // Example: if trip B moves from position 1 to 0, its fragment is found by its id and
        // stored under 0.
        trips.indices.forEach { i -> fragmentsByItemId[getItemId(i)]?.let { fragmentsByPosition[i] = it } }
    }

    override fun getItemCount(): Int = trips.size

    override fun createFragment(position: Int): Fragment {
        val fragment = TimetableTripFragmentFactory.newInstance(
            trip = trips[position],
            originStop = originStop,
            destinationStop = destinationStop
        )

        // Keeps the latest fragment per position. Re-creating a position overwrites the entry, and
        // entries are re-mapped to the current positions whenever the trip list changes.
        fragmentsByItemId[getItemId(position)] = fragment
        fragmentsByPosition[position] = fragment

        return fragment
    }

    // Item ids are the hash codes of the trip uuids
    override fun containsItem(itemId: Long): Boolean {
        return trips.any { it.uuid.hashCode().toLong() == itemId }
    }

    /**
     * This must agree with containsItem, so that FragmentStateAdapter can tell whether a kept
     * fragment's item still exists.
     */
    override fun getItemId(position: Int): Long = trips[position].uuid.hashCode().toLong()
}
