/*
 * Handles two kinds of result for LinePushActivity. Kind 0 rebuilds the pager adapter's contents
 * from a message list: it groups the messages by affected product, gives each of the adapter's
 * transport means the products that belong to it, and puts the remaining products into items. Any
 * other kind takes a Boolean error flag and shows a dialog when the flag is true.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem
import ch.mnc.zvv.oneapp.models.TripResponse
import dialogs.showMessageDialogWithResource

class LinePushMessageHandler(private val activity: LinePushActivity, val kind: Int) : (Any?) -> Unit
{
    override fun invoke(p1: Any?)
    {
        when (kind) {
            0 -> {
                val list = p1 as TripResponse.MessageList  // add update messages
                val adapter = activity.pagerAdapter!!
                val vm =
                    activity.viewModelLazy.value.subscriptions

                // The adapter is emptied first, so a null message list leaves no items and no
                // fragment keys.
                adapter.fragmentKeys.clear()
                adapter.items.clear()
                // A message with several affected products is placed under each of them.
                list.messages?.let { messageList ->

                    // split by products and messages

                    val messagesByProduct: Map<TripResponse.Product, List<TripResponse.Message>> =
                     messageList.flatMap { message ->
                        return@flatMap message.affectedProduct.orEmpty().map { affectedProduct ->
                            affectedProduct to message
                        }
                    }.groupByTo(mutableMapOf(),
                        keySelector = { pair -> pair.first },
                        valueTransform = { pair -> pair.second })

                    // messages without any product

                    adapter.messagesWithoutProducts =
                     messageList.filter { message ->
                        return@filter message.affectedProduct.orEmpty().isEmpty()
                    }

                    // The fold starts from all products and removes each matched group in turn.
                    // For example, if product A matches bus and B matches nothing,
                    // fragmentKeys[bus] holds A and items holds B.
                    val costomItems = adapter.transportMeans.fold(messagesByProduct) { oldList, means ->

                        means?.let {

                            // Matches are taken from the full grouping, so a product that matches
                            // several means is listed under each of them. Null means are skipped.
                            val filteredTransportMeans = messagesByProduct.filter { msg -> means.isPartOfTransportMean(msg.key.clsInt) }
                            // Each product becomes one item built from its first message only. If
                            // no subscription matches that messageId, !! throws.
                            val transportedMessages = filteredTransportMeans.map { (key, value) -> TrafficLineSubscriptionItem(key, value.first(), TrafficPagerAdapter.findSubscriptionLite(value.first().messageId.orEmpty(), vm)!!) }

                            adapter.fragmentKeys.put(means, transportedMessages)
                            return@fold oldList.filter { msg -> !means.isPartOfTransportMean(msg.key.clsInt) }

                        } ?: run {

                            oldList

                        }
                    }

                    // add custom and rest to adapter

                    val restItems = costomItems.map { (key, value) -> TrafficLineSubscriptionItem(key, value.first(), TrafficPagerAdapter.findSubscriptionLite(value.first().messageId.orEmpty(), vm)!!) }
                    adapter.items = ArrayList(restItems)
                }
            }
            else -> {
                val error = p1 as Boolean

                // show the error once and reset the flag

                if (error) {
                    showMessageDialogWithResource(activity, R.string.error_no_subscriptions)

                    activity.viewModelLazy.value.loadingState.value = false
                }
            }
        }
        return Unit
    }
}
