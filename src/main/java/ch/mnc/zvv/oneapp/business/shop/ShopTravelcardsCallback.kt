/*
 * Handles results for the travelcard shop. One class serves two callbacks, chosen by kind: kind 0
 * treats the value as a RouteRequestResult, and any other kind treats it as an AboOption. Both
 * paths end in activity.startAboOrder, which gets the activity's refund parameters.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.extensions.startAboOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import products.AboOption

class ShopTravelcardsCallback(
    val activity: ShopTravelcardsActivity,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * The value is cast without a check, so a value of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Unit = when (kind) {
        0 -> onRouteRequestResult(activity, value as RouteRequestResult)
        else -> onChooseAbo(activity, value as AboOption)
    }

    // Maps the abo option (by its position) to product type and zone
    private fun onChooseAbo(activity: ShopTravelcardsActivity, option: AboOption) {
        // Ordinals 0 to 2 map to ZVV_NORMAL_ABO and 3 to 5 map to ZVV_9UHR_ABO. The zone order
        // differs between the groups: the first goes ZONE110, ZONE120, ALL, and the second goes
        // ALL, ZONE110, ZONE120. Option 4, for example, gives ZVV_9UHR_ABO with ZONE110. Ordinals
        // above 5 throw NoWhenBranchMatchedException.
        val type = when (option.ordinal) {
            0, 1, 2 -> ProductType.ZVV_NORMAL_ABO
            3, 4, 5 -> ProductType.ZVV_9UHR_ABO
            else -> throw NoWhenBranchMatchedException()
        }
        val zone = when (option.ordinal) {
            0 -> NovaZone.ZONE110
            1 -> NovaZone.ZONE120
            2, 3 -> NovaZone.ALL
            4 -> NovaZone.ZONE110
            5 -> NovaZone.ZONE120
            else -> throw NoWhenBranchMatchedException()
        }
        val params = NovaOrderParams(productType = type, zone = zone)
        activity.startAboOrder(params, SaleFunnel.Shop, refundParams = activity.getRefundParams())
    }

    private fun onRouteRequestResult(activity: ShopTravelcardsActivity, result: RouteRequestResult) {
        // The order params come from the view model cast to RelationAboViewModel. The via stop is
        // passed as its didok value converted to a string, or as null when there is no via or no
        // didok.
        activity.startAboOrder((activity.viewModel as RelationAboViewModel).buildOrderParams(), SaleFunnel.RouteRequest, result.origin, result.destination, activity.getRefundParams(), result.via?.didok?.toString())
    }
}
