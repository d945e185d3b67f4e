/*
 * Dispatches ticket shop actions for ShopTicketsActivity. With requestType 0 it starts a bonus
 * order from a route request result, using the order parameters of the Zpass surcharge view model.
 * Otherwise it chooses a flow by the TicketCategory ordinal: it launches a stop picker through one
 * of the activity's result launchers, starts a dedicated activity, or falls back to orderTicket
 * with no stop. It returns Unit, so it fits the (Any?) -> Any? function type it implements.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseListActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import tariff.TicketCategory

/**
 * Action shortcuts for ticket shop
 *
 * @property activity reference to activity
 */
class ShopTicketsActionCallback(private val activity: ShopTicketsActivity, private val requestType: Int) : (Any?) -> Any? {
    /**
     * requestType 0 expects a RouteRequestResult and any other value a TicketCategory; a wrong
     * input type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (requestType) {
            0 -> {
                val result = input as RouteRequestResult
                // The activity's viewModel must be a ZpassTicketSurchargeViewModel, or the cast
                // throws. The route's origin, destination and via become the from, to and target
                // stops.
                activity.startBonusOrder(
                    (activity.viewModel as ZpassTicketSurchargeViewModel).buildOrderParams(),
                    SaleFunnel.RouteRequest,
                    fromStop = result.origin,
                    toStop = result.destination,
                    targetStop = result.via
                )
            }
            else -> {
                val productCategory = input as TicketCategory
                // categories are matched by their declaration order
                when (productCategory.ordinal) {
                    // Only ordinals 0, 5, 6, 7 and 9 open their own flows; reordering
                    // TicketCategory moves categories between these branches.
                    0 -> {
                        // Only launches the origin picker on localNetworkResult; ordering is left
                        // to whatever handles that result.
                        CommonHelper.launchRequest(
                            launcher = activity.localNetworkResult,
                            request = StopRequestType.ZVV_ORIGIN_REQUEST,
                            integer = null
                        )
                    }
                    5 -> {
                        val selectZoneFlowStartingActivity = Intent(activity, TicketZoneUpgradeActivity::class.java)
                        activity.startActivity(selectZoneFlowStartingActivity)
                    }
                    6 -> {
                        // Clears any origin left from an earlier pick, so the two-step stop
                        // selection starts with choosing an origin.
                        activity.selectedStop = null
                        CommonHelper.launchRequest(
                            launcher = activity.classUpgradeResult,
                            request = StopRequestType.TICKETSHOP_ORIGIN_REQUEST,
                            integer = null
                        )
                    }
                    7 -> {
                        val startAlbisDayPassList = Intent(activity, TicketAlbisDayPassActivity::class.java)
                        // Attaches an empty Bundle, so the list activity gets no parameters from
                        // here.
                        startAlbisDayPassList.putExtras(bundleOf())
                        activity.startActivity(startAlbisDayPassList)
                    }
                    9 -> {
                        val startBoatList = Intent(activity, BoatCruiseListActivity::class.java)
                        startBoatList.putExtras(bundleOf())
                        activity.startActivity(startBoatList)
                    }
                    else -> {
                        // Every other ordinal orders its category directly, with no preselected
                        // stop.
                        activity.orderTicket(productCategory, null)
                    }
                }
            }
        }
        // Unit is returned on every path, so callers get no result value.
        return Unit
    }
}
