package ch.mnc.zvv.oneapp.business.timetable.services

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.fetchNovaOffers
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.models.UserNotLoggedInException
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import di.Resolver
import timber.log.Timber

/**
 * Prepares ticket purchases: loads the Nova offers for a trip and keeps the pending purchase.
 */
class TicketPurchaser {
    private val commonServiceLazy = Resolver.lazyResolve(NovaOffersParams::class.java)
    private val accountRepositoryLazy = Resolver.lazyResolve(TravellerRepository::class.java)

    var pendingPurchase: CurrentPurchase? = null

    /**
     * Hands out the pending purchase at most once: later calls return null until purchaseTicket
     * stores a new one.
     */
    fun takePendingPurchase(): CurrentPurchase? {
        val clone = pendingPurchase?.copy()
        pendingPurchase = null
        return clone
    }

    /**
     * Loads the Nova offers for the given trip using current traveller data and selected funnel
     * type and stores them as pending purchase. Throws on failure.
     */
    @Throws(TimetableLoadException::class, UserNotLoggedInException::class)
    suspend fun purchaseTicket(
        departure: Stop,
        arrival: Stop,
        trip: TripResponse.Trip,
        saleFunnelType: SaleFunnel,
        forceFirstClass: Boolean,
        viaList: String?,
        searchForArrival: Boolean
    ) {
        val account = Resolver.lazyResolve(BonusViewModel2::class.java)
        // A null departure time skips the expiry check below; the limit is 180000 ms, so a
        // departure 181000 ms ago is rejected.
        val departureTime = trip.firstNonWalkLeg.origin.rtOrDateTime

        // reject trips that departed more than 3 minutes ago
        if (departureTime != null && departureTime.toLong() < DateUtils2.createCalendar().timeInMillis - 3 * 60 * 1000) {
            throw Exception(AppUtils.getAppContext().getString(R.string.tix_purchase_expired_error))
        }

        // check for UUID, otherwise throw an error
        if (trip.uuid == null) {
            Timber.e("internal error, trip has no uuid! $trip")
            throw Exception("Internal error, please select your trip again.")
        }

        // only allow ticket purchase for registered users
        val userMode = accountRepositoryLazy.value.getUserMode()
        // Only anonymous users are rejected; every other mode may buy.
        if (userMode == UserMode.ANONYMOUS) {
            throw UserNotLoggedInException()
        }

        val productType = ProductType.TIMETABLE_TICKETS.identifier

        // fetch nova offers for the trip
        val initialParams = mutableMapOf<String, Any?>("product_type" to productType, "trip_uuid" to trip.uuid)
        // add VIA if any
        if (viaList != null) {
            initialParams["via_list"] = viaList
        }

        // Travellers are added first and auth applied last; this final map both requests the
        // offers and becomes the order params.
        val novaParams = commonServiceLazy.value.addTravellersFromRepository(initialParams)
        val finalNovaParams = account.value.applyAuthToMap(novaParams.toMutableMap())
        // A null offers response fails the purchase before any pending purchase is stored.
        val offersResponse = commonServiceLazy.value.fetchNovaOffers(finalNovaParams)
            ?: throw TimetableLoadException()

        val novaOrder = NovaOrder(
            orderType = OrderType.TICKET,
            params = finalNovaParams.toMutableMap(),
            saleFunnel = saleFunnelType,
            fromStop = departure,
            toStop = arrival,
            via = viaList,
            trip = trip
        )

        // Replaces any purchase not yet taken.
        pendingPurchase = CurrentPurchase(offersResponse, novaOrder, forceFirstClass, viaList, searchForArrival)
        // update the kickback balance from the offers response
        val currentInfo = account.value.kickbackInfo
        // Only the balance is replaced; existing kickback events are kept, or empty if there was
        // no info.
        account.value.kickbackInfo = KickbackInfo(
            offersResponse.kickbackBalance,
            currentInfo?.events ?: listOf()
        )
    }
}
