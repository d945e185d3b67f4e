/*
 * Fetches Nova ticket offers for a journey and sends the user to exactly one follow-up screen. A
 * round trip on the same lake boat stop goes to the cruise list before anything is requested.
 * Otherwise the request is built from the kickback view model's applyAuth result, plus renewal
 * traveller params when the order params ask for them, and the response also refreshes the stored
 * kickback balance. The offers then decide the target, checked in order: timetable, via selection,
 * specific-ticket shop, ticket options, or an error dialog. The first case that applies returns.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.models.buildSpecificOffer
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.ViaSelectionActivity
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.tickets.TicketNavigator
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.groupOffersByRelation
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

suspend fun goToTicketsOptions(
    origin: Stop?,
    destination: Stop?,
    context: AppCompatActivity,
    params: NovaOrderParams,
    via: Stop?,
    saleFunnel: SaleFunnel,
    preselectedClass: ProductOptionsClass?,
    preselectedDuration: PeriodSegment?,
    trip: TripResponse.Trip?,
    priceLevel: Int?,
    viaGroup: String?,
    selectedTravellers: List<Traveller>?,
    kickbackService: Lazy<BonusViewModel2>,
    service: Lazy<NovaOffersParams>,
) {
    // Example: origin and destination share one hafasId and the origin is a Zurich lake boat stop,
    // so the cruise list opens and no offers are fetched. Only the origin's boat-stop flag is
    // checked.
    if (origin?.hafasId != null) {
        val stopsNames = origin.isZurichLakeBoatStop
        if (origin.hafasId == destination?.hafasId && stopsNames) {
            AppUtils.openBoatCruiseList(context)
            return
        }
    }

    val payload = kickbackService.value.applyAuth(params).toMutableMap()

    val offersParams = service.value
    // When addTravellersToRequest is false, the authorised payload is sent unchanged.
    val requestParams = if (params.addTravellersToRequest) {
        offersParams.addRenewalTravellerParams(payload)
    } else {
        payload
    }

    // A response replaces kickbackInfo with its kickbackBalance and keeps the existing events, or
    // an empty list; a null response ends the call with no navigation.
    var offers = offersParams.fetchNovaOffers(requestParams)?.let { response ->
        kickbackService.value.kickbackInfo = KickbackInfo(
            currentMonthBalance = response.kickbackBalance,
            events = kickbackService.value.kickbackInfo?.events ?: emptyList()
        )
        response.offers
    } ?: return

    // No offers with both stops known falls back to the timetable search for that route; a missing
    // stop lets the flow continue.
    if (offers.isEmpty() && origin != null && destination != null) {
        TimetableActivity.start(
            context,
            origin,
            destination,
            via
        )

        return
    }

    var order = NovaOrder(
        orderType = OrderType.TICKET,
        params = params.toMutableMap(),
        saleFunnel = saleFunnel,
        fromStop = origin,
        toStop = destination,
        via = via?.didok?.toString(),
        preselectedClass = preselectedClass,
        preselectedDuration = preselectedDuration,
        trip = trip
    )

    // Filtering happens after the timetable check, so a price level that leaves no offers does not
    // open the timetable.
    priceLevel?.let { level ->
        offers = offers.filter { it.priceLevel == level }
    }

    val viaOffers = OfferUtils.groupOffersByRelation(viaGroup, offers)
    // More than one relation group lets the user pick a via route first, with the full order
    // passed along.
    if (viaOffers.size > 1) {
        ViaSelectionActivity.start(context, OrderType.TICKET, viaOffers, order, null)
        return
    }

    if (offers.isNotEmpty()) {
        // A single offer with product 4092 sends the whole offer list to buildSpecificOffer; the
        // loop returns at the first such offer.
        offers.forEach { offer ->
            // product 4092 is sold through the specific-ticket shop
            if (offer.productNumber == 4092) {
                TicketShopSpecificTicketActivity.Companion.start(
                    context,
                    OfferUtils.buildSpecificOffer(offers)!!,
                    order
                )

                return
            }
        }
    }

    // With a viaGroup, the last group's offers replace the list; when there are no groups the list
    // stays as it is.
    if (viaGroup != null) {
        offers = viaOffers.lastOrNull()?.offers ?: offers
    }

    // An empty remaining list shows the no-kickback-offers message instead of the options screen.
    if (offers.isNotEmpty()) {
        TicketNavigator.startTicketOptions(context, offers, order, priceLevel, selectedTravellers)
    } else {
        OfferUtils.showMessageDialog(
            context,
            context.getString(R.string.ticketoptions_no_kickback_offers_error)
        )
    }
}
