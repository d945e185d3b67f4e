/*
 * Fetches Nova offers for a multicard order and opens the multicard options screen with them. The
 * order params are sent as a map, and a missing payload ends the call. A MULTICARD NovaOrder then
 * takes the stops, via and preselections, and the offers are optionally narrowed to one price
 * level. openMulticardOptions keeps only the requested via group and passes offers and order to
 * MulticardOptionsActivity as intent extras.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import app.context.ContextUtils

suspend fun goToMulticardsOptions(
    params: NovaOrderParams,
    saleFunnel: SaleFunnel,
    origin: Stop?,
    destination: Stop?,
    viaList: String?,
    preselectedClass: ProductOptionsClass?,
    preselectedDuration: PeriodSegment?,
    preselectedFareType: FareType?,
    priceLevel: Int?,
    context: AppCompatActivity,
    viaGroup: String?,
    service: Lazy<NovaOffersParams>,
) {
    val payload = service.value.fetchNovaOffers(params.toMap())

    // When the payload or its offers are null, no screen opens; the value is a var because the
    // price-level filter below replaces it.
    var offers = payload?.offers ?: return

    // The order is built from the unfiltered request inputs, so later filtering of offers does not
    // change it.
    var order = NovaOrder(
        orderType = OrderType.MULTICARD,
        params = params.toMutableMap(),
        saleFunnel = saleFunnel,
        fromStop = origin,
        toStop = destination,
        via = viaList,
        preselectedClass = preselectedClass,
        preselectedDuration = preselectedDuration,
        preselectedFareType = preselectedFareType
    )

    // For example, priceLevel 2 keeps only offers whose priceLevel is 2, and null keeps all of
    // them; an empty result still opens the screen.
    priceLevel?.let { level ->
        offers = offers.filter { it.priceLevel == level }
    }

    ContextUtils.openMulticardOptions(context, offers, order, viaGroup)
}

/**
 * Opens the multicard options with [offers] (only those of [viaGroup] when one is given) under
 * BUNDLE_NOVA_OFFERS and [order] under BUNDLE_NOVA_ORDER, the extras MulticardOptionsActivity reads.
 */
fun ContextUtils.openMulticardOptions(context: android.content.Context, offers: List<*>, order: NovaOrder, viaGroup: String?) {
    // With a via group, an element that is not a NovaOffer has a null viaGroup after the safe
    // cast, so it never matches and is dropped.
    val selected = if (viaGroup == null) offers else offers.filter { (it as? ch.mnc.zvv.oneapp.models.NovaOffer)?.viaGroup == viaGroup }
    val intent = android.content.Intent(context, ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity::class.java)
    // Wrapping the list in an ArrayList gives bundleOf a Serializable list type to store.
    intent.putExtras(androidx.core.os.bundleOf(
        "BUNDLE_NOVA_OFFERS" to ArrayList(selected),
        "BUNDLE_NOVA_ORDER" to order
    ))
    context.startActivity(intent)
}
