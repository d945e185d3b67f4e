/*
 * Turns a click on the multicards screen into a product order, with variant deciding how target is
 * read: target must be a RouteRequestResult for variant 0 and a ProductMulticardType for any other
 * variant, or the cast throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.extensions.startProductOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import tariff.ProductMulticardType

/**
 * Callback handler for the multicards screen: starts a product order either
 * from a route request result or from a selected multicard type.
 */
class ShopMulticardsClickHandler(
    val activity: ShopMulticardsActivity,
    val variant: Int
) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        when (variant) {
            0 -> {
                val result = target as RouteRequestResult
                val act = activity
                // Order parameters come from the activity's view model, which must be a
                // MulticardZpassViewModel on this path.
                val params = (act.viewModel as MulticardZpassViewModel).buildOrderParams()
                val saleFunnelTag = SaleFunnel.RouteRequest
                // If the stop or its didok is null, no didok is passed.
                val didok = result.via?.didok?.toString()
                // The order carries the route's origin and destination under the RouteRequest sale
                // funnel.
                act.startProductOrder(params, saleFunnelTag, null, result.origin, result.destination, didok)
            }
            else -> {
                val cardType = target as ProductMulticardType
                val act = activity
                // Product type and zone are both picked by enum ordinal, so reordering
                // ProductMulticardType changes the result; for example, ordinal 3 gives
                // MULTICARD_ZVV with ZONE120, and ordinal 5 gives MULTICARD_ZVV_9UHR with
                // NovaZone.ALL.
                val productType = when (cardType.ordinal) {
                    0 -> ProductType.MULTICARD_ZVV_LOKALNETZ
                    1 -> ProductType.MULTICARD_ZVV_KURZSTRECKE
                    2, 3, 4 -> ProductType.MULTICARD_ZVV
                    5 -> ProductType.MULTICARD_ZVV_9UHR
                    else -> throw NoWhenBranchMatchedException()
                }
                val zone = when (cardType.ordinal) {
                    // Ordinals 0 and 1 carry no zone, and any ordinal above 5 throws
                    // NoWhenBranchMatchedException in both mappings.
                    0, 1 -> null
                    2 -> NovaZone.ZONE110
                    3 -> NovaZone.ZONE120
                    4, 5 -> NovaZone.ALL
                    else -> throw NoWhenBranchMatchedException()
                }
                val params = NovaOrderParams(
                    productType = productType,
                    zone = zone
                )
                act.startProductOrder(params, SaleFunnel.Shop)
            }
        }
    }
}
