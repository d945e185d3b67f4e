/*
 * Adapts one ticket to the shared base view model behind ticket tiles, mapping ticket fields to
 * the stop ids, title, state and enabled flag the base reads. fetchData rebuilds the route in one
 * of three ways, chosen by product type. Timetable tickets reconstruct a trip, abo products
 * produce new order parameters, and all others resolve stops and a period from ticket fields.
 */
package ch.mnc.zvv.oneapp.business.home

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.dummyStopFromDidok
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

class TicketViewModel(val ticket: Ticket) : BaseViewModel() {

    override fun getTimestamp(): Long? = ticket.purchaseTime

    /**
     * A SwissPass carrier takes precedence over an invalid validity, so a SwissPass ticket never
     * becomes clickable.
     */
    override fun getStopState(): PaymentProvider2 {
        if (ticket.carrierMedium == Medium.SWISSPASS) {
            return PaymentProvider2.SWISSPASS
        }

        if (isValidityInvalid()) {
            return PaymentProvider2.MOBILETICKETCLICKABLE
        }

        return PaymentProvider2.MOBILETICKET
    }

    override fun getStopId(): Int? {
        return ticket.didokFrom
    }

    override fun getSelectedStopId(): Int? {
        return ticket.didokTo
    }

    override fun isLoading(): Boolean {
        // True only when a value has been selected and it equals the current value of stopFlow. A
        // null selection never counts.
        return selectedValue != null && selectedValue == stopFlow.value
    }

    override fun isActive(): Boolean {
        return ticket.isThirdParty ?: false
    }

    override fun getStopName(): String? = null

    override fun isEnabled(): Boolean {
       // Being enabled therefore needs a non-SwissPass medium and isValidityInvalid() returning
       // true.
       return getStopState() == PaymentProvider2.MOBILETICKETCLICKABLE
    }

    // State opened by the primary action of the tile
    override fun getStartState(): ScreenState {
        // The checks run in order, and an invalid validity wins over the SwissPass third-party
        // case. For example, a valid SwissPass ticket whose isThirdParty is false ends in
        // ValueState(uuid, 2).
        return if (isValidityInvalid()) {
            ProductListItem(ticket)
        }
        else if (ticket.carrierMedium == Medium.SWISSPASS && isThirdParty) {
            TicketListItem(ticket, this.traveller)
        } else  {
            ValueState(ticket.uuid, 2)
        }
    }

    override fun getEndState(): ScreenState {
        return TicketUuidListItem(ticket.uuid)
    }

    override fun getTitle(): String? = ticket.classAndPriceCategory

    override fun getStops(): List<DescriptionLine>? {
        return ticket.descriptionLines
    }

    var selectedValue: String? = null

    suspend fun loadViaStop(via: Int): Stop {
        // When the repository returns null, a placeholder stop is built from the number, so
        // callers always get a Stop.
        return stopRepository.value.getStopsByNumber(via)
            ?: dummyStopFromDidok("via", via)
    }

    var traveller: Traveller? = null

    suspend fun loadTravellers(): List<Traveller>? {
        // Main case: single traveller named on the ticket
        val person = ticket.person
        // With a person the result can still be empty if no loaded traveller matches. A null
        // result means the ticket names no person.
        if (person != null) {
            val travellers = ticketRepository.value.loadTravellers()
            // Keep only the travellers matching that person
            return travellers.filter { person.equals(it) }
        }

        return null
    }

    override suspend fun fetchData(): Any? {
        // Timetable tickets
        if (ticket.productType == ProductType.TIMETABLE_TICKETS.identifier) {
            // Without a reconstruction context, trip stays null and the method returns ErrorState.
            val trip = ticket.fromTripCtxRecon?.let {
                CoroutineHelpers.callWithApiErrors({ saveTicket(it, ticket) }, null)
            }

            if (trip != null) {

                // Also parse the via, if any !
                val via = ticket.viaList?.split(",")?.firstOrNull()?.toIntOrNull()
                // Only the first comma-separated entry is parsed, so "12,34" gives 12 and "abc,34"
                // gives null. A via that is not found among the legs' stops leaves viaStopFilled
                // null.
                val viaStop = via?.run {

                    // Search the via stop in the stops of the trip's legs
                    trip.legs.map { it.stops }.flatMap { it.orEmpty() }.firstOrNull {
                        it.didok?.toInt() == via
                    }
                }

                // Then build each route stop model
                val fromStop = trip.origin.toSimpleStop()
                    .copy(didok = trip.origin.didok!!.toInt())

                // As with the origin, a null didok throws here. The copy stores the value as an
                // Int.
                val toStop = trip.destination.toSimpleStop()
                    .copy(didok = trip.destination.didok!!.toInt())

                val viaStopFilled = viaStop?.toSimpleStop()
                    ?.copy(didok = via!!)

                return RouteStops(fromStop, toStop, viaStopFilled)
            }

            return ErrorState()
        }

        // Abo products are ordered again from the ticket's product data
        if (isAboProduct) {
            // Only non-null ticket fields become entries, so absent values leave their keys out
            // instead of mapping to null.
            val data = mutableMapOf<String, Any?>()
            ticket.productType?.let { data["product_type"] = it }
            ticket.didokFrom?.let { data["didok_from"] = it }
            ticket.didokTo?.let { data["didok_to"] = it }
            ticket.zones?.let { data["zones"] = it }
            val funnel = SaleFunnel.LastPurchase
            return AboOrderParams(NovaOrder(OrderType.ABO, data, funnel, null, null, null,
                    fromStop = resolveStop(true), toStop = resolveStop(false)), loadTravellers())
        }
        // All other common cases for non 'travel' products
        else {

            // Load all necessary stuff, picking the single viaStop
            val viaStop = ticket.viaList?.split(",")
                ?.firstOrNull { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                ?.run { loadViaStop(toInt()) }

            // Unlike the timetable branch, the via here is the first non-empty all-digit entry.
            // For example, ",abc,45" loads stop 45 through loadViaStop.
            val fromStop = resolveStop(true)
            val toStop = resolveStop(false)
            // A duration value also needs durationUnit, because the unit is force-unwrapped. With
            // no value, the period is null.
            val period = ticket.durationValue?.let {
                PeriodSegment.build(it.toInt(), ticket.durationUnit!!)
            }

            return TicketRouteParams(ticket, fromStop, toStop, viaStop, period, loadTravellers())
        }
    }

    /**
     * A null flag on the ticket counts as false, the same as in isActive().
     */
    val isThirdParty: Boolean = ticket.isThirdParty ?: false

    /**
     * Matching is by identifier, so any other or null product type is not an abo.
     */
    val isAboProduct: Boolean = listOf(
            ProductType.ZVV_RELATION_ABO,
            ProductType.ZVV_9UHR_ABO,
            ProductType.ZVV_NORMAL_ABO).map { it.identifier }.contains(ticket.productType)

    /**
     * This block comes after all property initializers, so isThirdParty and isAboProduct are
     * assigned before loadHomeState is launched.
     */
    init {
        viewModelScope.launch {
            loadHomeState()
        }
    }
}
