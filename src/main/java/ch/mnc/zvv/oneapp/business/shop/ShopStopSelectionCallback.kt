/*
 * Handles stop picker results for ShopTicketsActivity. requestType 0 orders a local network
 * short-distance ticket to the chosen stop. Any other value runs a two-step origin and destination
 * pick that ends in the timetable. The activity's selectedStop carries the origin from the first
 * result to the second.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.activity.result.ActivityResultCallback
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Stop
import tariff.TicketCategory

class ShopStopSelectionCallback(private val activity: ShopTicketsActivity, private val requestType: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (requestType) {
            0 -> {
                // A null result is ignored; a result that is not a Stop throws ClassCastException.
                val stopTo = result as Stop?
                if (stopTo != null) {
                    activity.orderTicket(TicketCategory.LOCAL_NETWORK_SHORT_DISTANCE, stopTo)
                }
            }
            else -> {
                val stop = result as Stop?
                if (stop != null && stop.hafasId != null) {
                    // Stops without a hafasId are ignored. With no origin yet, this stop becomes
                    // the origin and the destination picker is launched through
                    // classUpgradeResult.
                    val origin = activity.selectedStop
                    if (origin == null) {
                        activity.selectedStop = stop
                        CommonHelper.launchRequest(
                            launcher = activity.classUpgradeResult,
                            request = StopRequestType.TICKETSHOP_DESTINATION_REQUEST,
                            integer = null
                        )
                    } else {
                        val destination = stop
                        // selectedStop is not reset here, so later picks keep the same origin
                        // until the category 6 branch of ShopTicketsActionCallback sets it to
                        // null.
                        CommonHelper.startTimetable(
                            context = activity,
                            stopFrom = origin,
                            stopTo = destination,
                            time = 0L
                        )
                    }
                }
            }
        }
    }
}
