/*
 * Adapts a Multicard to the BaseViewModel screen contract. The constructor copies the card's
 * lines, category, stops and purchase time into fields, and init starts initValidityState in
 * viewModelScope. fetchData bundles the card, both resolved stops, an optional period segment and
 * the fare type into MulticardFareParams. The start state and payment provider depend on
 * validityStateFlow and on the tickets list.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import ch.mnc.zvv.oneapp.models.enums.FareType
import kotlinx.coroutines.launch

class MulticardTicketViewModel(val multicard: Multicard) : BaseViewModel() {

    val descriptionLines : ArrayList<DescriptionLine> = multicard.descriptionLines
    val classAndPriceCategory : String? = multicard.classAndPriceCategory
    val selectable : Boolean
    val purchaseTime : Long?
    val didokFrom : Int?
    val didokTo : Int?
    var tickets: List<Ticket> = emptyList()

    init {
        selectable = true
        didokFrom = multicard.didokFrom
        didokTo = multicard.didokTo
        purchaseTime = multicard.purchaseTime
        // This runs asynchronously, so validityStateFlow may still be null when the getters are
        // first called.
        viewModelScope.launch {
            initValidityState(multicard)
        }
    }

    override suspend fun fetchData(): Any? {
        val multicardDataLocal = multicard
        val stopFrom = resolveStop(true)
        val stopTo = resolveStop(false)
        val durationValue = multicard.durationValue
        val segment = if (durationValue != null) {
            // A set durationValue requires durationUnit; if the unit is null, the !! throws
            // NullPointerException.
            val durationUnit = multicardDataLocal.durationUnit!!
            PeriodSegment.build(durationValue.toInt(), durationUnit)
        } else null
        // A halfFare of null counts as false and yields FULL_FARE.
        val fareType = if (multicardDataLocal.halfFare == true) FareType.HALF_FARE else FareType.FULL_FARE

        return MulticardFareParams(multicard, stopFrom, stopTo, segment, fareType)
    }

    override fun isLoading(): Boolean = selectable

    override fun getStops(): List<DescriptionLine> = descriptionLines

    override fun getTimestamp(): Long? = purchaseTime

    override fun getTitle(): String? = classAndPriceCategory

    override fun getStopName(): String? = null

    override fun getStopId(): Int? = didokFrom

    override fun getSelectedStopId(): Int? = didokTo

    override fun getStartState(): ScreenState {
        // There are three cases. Unknown validity gives a token holder. Valid with a Valid ticket
        // gives ValueState with that ticket's uuid. Anything else gives EmptyStopState.
        return if (validityStateFlow.value == null) TransactionTokenHolder(multicard.transactionAccessToken)
        else if (validityStateFlow.value == ValidityState.Valid && findValidTicket() != null) ValueState(findValidTicket()!!.uuid, 2)
        else EmptyStopState()
    }

    override fun getEndState(): ScreenState {
        return EmptyRouteState()
    }

    /**
     * A null validity falls through to MULTICARDS.
     */
    override fun getStopState(): PaymentProvider = if (validityStateFlow.value == ValidityState.Valid) PaymentProvider.MOBILETICKET else PaymentProvider.MULTICARDS

    override fun isActive(): Boolean  = false

    override fun isEnabled(): Boolean  = false

    /**
     * Returns null when tickets is empty or holds no Valid ticket.
     */
    fun findValidTicket(): Ticket? =
        tickets.firstOrNull { ticket -> ticket.validityState == ValidityState.Valid }
}
