/*
 * Feeds a four-page ViewPager2: train, tram and bus pages, plus a null page that shows all lines.
 * Callers fill items, messagesWithoutProducts and fragmentKeys before pages are created, because
 * each fragment copies them into its arguments at creation time. The companion finds a line's
 * subscription state from a subscription list.
 */
package ch.mnc.zvv.oneapp.business.traffic

import androidx.fragment.app.Fragment
import app.context.AppUtils
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TripResponse

class TrafficPagerAdapter(activity: LinePushActivity) : androidx.viewpager2.adapter.FragmentStateAdapter(activity) {
    val transportMeans = listOf(
        TransportMeans.Train,
        TransportMeans.Tram,
        TransportMeans.Bus,
        null
    )
    /**
     * Keyed by transport means; each value is expected to be the list of line items for that page.
     */
    val fragmentKeys: MutableMap<TransportMeans?, Any?> = mutableMapOf()
    /**
     * Records the last fragment created for each position; a recreated page replaces the earlier
     * entry.
     */
    val fragments: MutableMap<Int, Fragment> = mutableMapOf()
    var items: ArrayList<TrafficLineSubscriptionItem> = arrayListOf()
    var messagesWithoutProducts: List<TripResponse.Message> = emptyList()

    override fun getItemCount() = transportMeans.size

    // creates the page fragment for the given position
    override fun createFragment(position: Int): Fragment {
        // The null page gets every item and the messages without products, while each transport
        // page gets only its own lines and no such messages.
        val fragment = if (transportMeans[position] == null)
            TrafficTransportLinesSubscriptionFragment().apply {
                arguments = AppUtils.toBundle(
                    Pair("lines", ArrayList(items)),
                    Pair("lines transportmeans", null),
                    Pair("lines messagesWithoutProducts", ArrayList(messagesWithoutProducts)),
                )
            }
        else
            TrafficTransportLinesSubscriptionFragment().apply {
                arguments = AppUtils.toBundle(
                    Pair("lines", ArrayList(fragmentKeys[transportMeans[position]] as List<TrafficLineSubscriptionItem>? ?: emptyList())),
                    Pair("lines transportmeans", transportMeans[position]),
                    Pair("lines messagesWithoutProducts", ArrayList(emptyList<TripResponse.Message>())),
                )
            }
        fragments[position] = fragment
        return fragment
    }

    companion object{
        /**
         * Takes the first subscription that has any journey filter whose value equals position.
         * Example: a filter value "L1" matches position "L1" and gives HafasSubscriptionLite(true,
         * id) when the id is not blank. With no match, the result is HafasSubscriptionLite(false).
         */
        fun findSubscriptionLite(position: String, mappedSubscriptions: List<HafasSubscriptionResponse.HafasSubscription>)
                    : TrafficLineSubscriptionItem.HafasSubscriptionLite? =
            mappedSubscriptions.filter{ subscription ->
                if (subscription.journeyFilters?.isEmpty() == false) {
                    subscription.journeyFilters!!.any { filter -> filter.value == position }
                } else {
                    false
                }

            }.firstOrNull()?.let{
                TrafficLineSubscriptionItem.HafasSubscriptionLite(!it.id.isNullOrBlank(), it.id)
            } ?: TrafficLineSubscriptionItem.HafasSubscriptionLite(false)
    }

}
