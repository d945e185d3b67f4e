/*
 * Appends the lines that have a non-empty lineId to subscriptionItems, then republishes the whole
 * accumulated list through linesLiveData, with each line wrapped in a Message.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.HafasLine
import ch.mnc.zvv.oneapp.models.TripResponse

internal fun LineSubscriptionViewModel.addLines(lines: List<HafasLine>) {

    // add lines to global list

    subscriptionItems.addAll(lines.filter { (it.lineId.orEmpty()).isNotEmpty() })

    // set line items

    linesLiveData.value = TripResponse.MessageList(subscriptionItems.map { line -> TripResponse.Message(line) })
}
