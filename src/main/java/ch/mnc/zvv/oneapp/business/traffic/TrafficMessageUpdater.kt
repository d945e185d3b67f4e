/*
 * Acts on values for the traffic message overview activity, choosing the action by kind. Kind 1
 * does the main work: it groups messages by affected product into the adapter's maps, then asks
 * the activity to render. Every branch works on the activity directly and shares its adapter, view
 * model or binding.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TrafficMessageItem
import ch.mnc.zvv.oneapp.models.TripResponse

import maps.MapUtils

import java.util.LinkedHashSet

/**
 * kind 0 forwards the list to the view model, kind 1 rebuilds the adapter maps, kind 3 selects the
 * second tab for a loaded but empty list of messages, and any other kind shows the list with the
 * current filters, or none.
 */
class TrafficMessageUpdater(val activity: TrafficMessageOverviewActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as TripResponse.MessageList?
                activity.trafficViewModelDelegate.value.showMessages(list)
            }
            1 -> {
                val list = value as TripResponse.MessageList?
                val adapter = activity.adapter
                // list!! throws a NullPointerException for a null list before any map is cleared.
                list!!

                val productMessages = adapter.productMessages
                // Both maps are cleared first, so when the messages field is null they stay empty
                // when rendering runs.
                productMessages.clear()
                val generalMessages = adapter.generalMessages
                generalMessages.clear()

                val messages = list.messages
                if (messages != null) {
                    val temp = mutableMapOf<TripResponse.Product, MutableList<TripResponse.Message>>()
                    // Each message becomes one pair per affected product. For M1 with products P1
                    // and P2 and M2 with P1, the loop below builds {P1: [M1, M2], P2: [M1]};
                    // repeated keys fall together only as far as Product equality allows.
                    val combo = messages
                        .flatMap { message ->
                            val affectedProducts = message.affectedProduct ?: emptyList()
                            affectedProducts.map { product ->
                                Pair(product, message)
                            }
                        }

                    for (pair in combo) {
                        MapUtils.getOrPutValue(temp, pair.first, ArrayList<TripResponse.Message>()).add(pair.second)
                    }

                    // messages without any affected product
                    val generalMsgs = messages.filter { it ->
                        when (val affected = it.affectedProduct) {
                            null -> true
                            else -> affected.isEmpty()
                        }
                    }

                    // Each non-null mean gets the product groups whose clsInt belongs to it and
                    // the general messages whose products value belongs to it, with a null
                    // products value counted as 0.
                    adapter.means.forEach { tm ->
                        if (tm != null) {
                            val p = temp.filter { tm.isPartOfTransportMean(it.key.clsInt) }
                            productMessages[tm] = p.map { TrafficMessageItem(it.key, it.value) }
                            generalMessages[tm] = generalMsgs.filter { tm.isPartOfTransportMean(it.products ?: 0) }
                        }
                    }

                    // the null key collects the entries of all combined transport means without duplicates
                    val products = LinkedHashSet<TrafficMessageItem>()
                    val general = LinkedHashSet<TripResponse.Message>()
                    adapter.combinedMeans.forEach { tm ->
                        val x = temp.filter { tm.isPartOfTransportMean(it.key.clsInt) }
                        val listOfProducts = x.map { pair -> TrafficMessageItem(pair.key, pair.value) }
                        val y = generalMsgs.filter { tm.isPartOfTransportMean(it.products ?: 0) }

                        // LinkedHashSet drops entries found under several combined means and keeps
                        // first-seen order; for TrafficMessageItem this depends on its equality.
                        products.addAll(listOfProducts)
                        general.addAll(y)
                    }

                    productMessages[null] = products.toList()
                    generalMessages[null] = general.toList()
                }

                // Rendering also runs when the messages field is null.
                activity.renderMessages()
            }
            3 -> {
                // Without a bound overview binding, the value is ignored.
                val binding = activity.overviewBinding ?: return
                val messages = value as List<*>?

                // Only a loaded but empty list switches to the second tab
                val tabSelected = messages != null && messages.isEmpty()
                // For null the first tab is selected, for an empty list the second, and for a
                // non-empty list the first; if getTabAt returns null, nothing is selected.
                binding.scalableTabs.getTabAt(if (tabSelected) 1 else 0)?.select()
            }
            else -> {
                // A null filters value counts as no filters.
                val list = value as TripResponse.MessageList?
                activity.showMessages(list, activity.viewModel.filters.value ?: emptyList())
            }
        }
    }
}
