/*
 * Holds the state of a ticket order for one trip and exposes it as LiveData for the summary
 * screen. It starts from the traveller offers chosen earlier and derives payability, price, count
 * and validity texts from them and from the inherited coupon list. The init block stores the
 * offers, finds the next offer that is not valid yet, groups the option items and ends with
 * onCouponsChanged. findNextTrip searches for a newer trip between the same stops, and
 * fetchUpdatedOffers swaps each offer for its match from a fresh request. Both paths end in
 * onCouponsChanged, which refreshes every derived text.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.AbstractOrderViewModel
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.loadTimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.TransferTimeSliderValue
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.formatAmount
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.TripRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.context.AppUtils
import di.lazyResolve
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * novaOrder.trip must not be null, because the first init block dereferences it with !!.
 * travellerOffers may mix main offers and auto-extension extra tickets.
 */
class TicketOrderViewModel(
    application: Application,
    travellerOffers: List<TravellerOffer>,
    novaOrder: NovaOrder
) : AbstractOrderViewModel(application, novaOrder) {

    private val category = OrderType.TICKET
    override fun orderType() = category
    private val service: NovaOffersParams by lazyResolve()
    private val tripRepository: TripRepository by inject(TripRepository::class.java)
    /**
     * ticketFlow is always empty, so the payment flow emits nothing and completes at once.
     */
    override fun buildPaymentFlow(): Flow<Any?> = ticketFlow

    val trip: MutableLiveData<TripResponse.Trip>
    val tripDescription: MutableLiveData<Spannable?>
    val tripDescriptionAccessibility: MutableLiveData<String?>
    val headerTripOriginTime: MutableLiveData<String?>

    init {
        // Throws NullPointerException when the order has no trip. The three fields below copy text
        // from this trip, and findNextTrip replaces all four together.
        trip = MutableLiveData(novaOrder.trip!!)
        val value = trip.value
        tripDescription = MutableLiveData(value?.tripDescription)
        tripDescriptionAccessibility = MutableLiveData(value?.tripDescriptionAccessibility)
        headerTripOriginTime = MutableLiveData(value?.headerTripOriginTime)
    }

    // persistent preferences
    var acceptedTerms by BooleanPreference("accepted terms tickets", false)

    /**
     * Set from isFirstPurchase by a coroutine that the second init block launches.
     */
    val termsFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    val firstOfferTime: MutableLiveData<String?> = MutableLiveData()

    /**
     * Read from the stored preference only once, at construction, so later writes to acceptedTerms
     * do not reach it.
     */
    val acceptedTermsLiveData: MutableLiveData<Boolean> = MutableLiveData(acceptedTerms)

    val ticketCountText: MutableLiveData<String?> = MutableLiveData()

    /**
     * Copied from acceptedTermsLiveData on every onCouponsChanged call.
     */
    val acceptedTermsCopy: MutableLiveData<Boolean?> = MutableLiveData(false)

    var isFirstPurchase: Boolean by BooleanPreference("is first purchase", true)

    val errorMessage3: MutableLiveData<String?> = MutableLiveData()

    val offerSelection: MutableLiveData<List<TravellerOffer>?> = MutableLiveData()

    /** Whether the first offer starts later than the settings' immediate-validity tolerance. */
    val futureValidity: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Payable when at least one offer is selected and the summed coupon discounts do not exceed
     * the summed offer prices. For example, offers of 800 and 400 with coupons worth 1000 give
     * 1000 ≤ 1200, so the order is payable; coupons worth 1300 make it not payable.
     */
    override val canPayLiveData: MediatorLiveData<Boolean> = CombinedLiveData(
        *arrayOf<LiveData<*>>(
            offerSelection, //0
            couponCount, //1
            novaOffers2
        )
    ) {
        !offerSelection.value
            .isNullOrEmpty() && couponList.value.orEmpty().sumOf {
            it.getDiscount(
                novaOffers2.value.orEmpty().map { offer -> offer.offer }).toDouble()
        } <= novaOffers2.value.orEmpty().sumOf { it.offer.price }
    }

    /** The payability the summary screen observes (it re-runs [onCouponsChanged]). */
    val canPurchase: LiveData<Boolean> get() = canPayLiveData

    /** Sum of the selected offers' prices. */
    val totalPriceLive: LiveData<Int> = novaOffers2.map { offers -> offers.sumOf { it.offer.price } }

    /** Messages of the order flow, shown as a dialog by the summary screen. */
    val remainingPriceLive: LiveData<String?> get() = errorMessage

    /** Whether the first offer starts later than the immediate-validity tolerance. */
    val promoVisibleLive: LiveData<Boolean> get() = futureValidity

    // a getter: the base class reads it from its init, before this class's fields are set
    private val ticketFlow: Flow<Nothing> get() = emptyFlow()

    val firstOffer: NovaOffer?

    val travellerOfferItems: List<TicketOptionViewModel>
    val sortedItems: List<TicketOptionViewModel>

    /**
     * Typed nullable, but this always yields a number, 0 when no offers are set.
     */
    override val offerPrice: Int?
        get() = novaOffers2.value.orEmpty().sumOf { it.offer.price }
    override val couponDiscount: Int?
        get() {
            // Null when no coupon list is set, which is different from a discount of zero. Each
            // coupon's discount is computed against all current offers.
            val couponsValue = couponList.value ?: return null
            return couponsValue.sumOf { it.getDiscount(novaOffers2.value.orEmpty().map { offer -> offer.offer }) }
        }

    override fun onCouponsChanged() {
        // Kickback use receives the full offer price only while the order is payable, and 0
        // otherwise.
        bonusViewModel.updateKickbackUse(if (canPayLiveData.value == true) offerPrice ?: 0 else 0)
        updateDiscountText()

        // When no future offer exists, firstOfferTime is left untouched. The time is formatted as
        // HH:mm, or passed as null when the offer has no validFromTime.
        firstOffer?.let {
            firstOfferTime.value = AppUtils.getAppContext().getString(
                R.string.next_offer,
                it.validFromTime?.let { validFromTime -> DateUtils2.createFormat("HH:mm").format(validFromTime) }
            )
        }

        // The offer count picks the singular or the plural string, and the count falls back to 0
        // while novaOffers2 is unset.
        ticketCountText.value = if (novaOffers2.value?.size == 1)
            AppUtils.getAppContext().getString(
                R.string.offers_single_selected,
                formatAmount(0, retrieveRemainingPrice())
            )
        else
            AppUtils.getAppContext().getString(
                R.string.offers_n_selected,
                novaOffers2.value?.size ?: 0,
                formatAmount(0, retrieveRemainingPrice())
            )

        acceptedTermsCopy.value = acceptedTermsLiveData.value
    }

    suspend fun getTermsUrl(): String? {
        // Null when the settings, their urls map or the termsEtickets key is missing.
        return tokenRepository.getSettings()?.urls?.get("termsEtickets")
    }

    init {
        viewModelScope.launch {
            termsFlag.value = isFirstPurchase
        }

        // This must come before firstOffer is computed and before the final onCouponsChanged,
        // since both read novaOffers2.
        novaOffers2.value = travellerOffers
        // the offers the options screen selected: the order is payable with them (canPayLiveData)
        offerSelection.value = travellerOffers

        // the next offer of today that is not valid yet
        firstOffer = novaOffers2.value.orEmpty().filter { offer ->
            offer.offer.validFromTime
                ?.let { DateUtils2.createLocalizedFormat().format(it) } == DateUtils2.formatTime(DateUtils2.createCalendar().timeInMillis)
        }
            .filter { offer -> (offer.offer.validFromTime ?: 0L) > DateUtils2.createCalendar().timeInMillis }
            .sortedWith(TicketComparator(2)).firstOrNull()?.offer
        // The delay is validFrom minus the current time. A value that is already past or zero
        // makes delay return at once, and the job is cancelled together with viewModelScope.
        firstOffer?.run {
            viewModelScope.launch {
                // refresh the texts once the offer becomes valid
                val validFrom = validFromTime ?: return@launch
                delay(validFrom - DateUtils2.createCalendar().timeInMillis)
                onCouponsChanged()
            }
        }

        // preselected travel class
        classTypeLiveData.value = novaOrder.preselectedClass

        // Auto-extension offers never become items of their own. Each one is attached to the main
        // offer that has an equal travellerUuids list.
        val autoExtensionOffers = travellerOffers.filter { it.offer.autoExtensionExtraTicket }
        val mainOffers = travellerOffers.filterNot { it.offer.autoExtensionExtraTicket }

        travellerOfferItems = mainOffers.map { traveller ->
            TicketOptionViewModel(
                getApplication(),
                traveller.traveller,
                traveller.offer,
                autoExtensionOffers.find { it.offer.autoExtensionExtraTicket && it.offer.travellerUuids == traveller.offer.travellerUuids }?.offer
            )
        }
        var bikeOffers = travellerOfferItems.filter { it.traveller.isBike() }
        // All bike items collapse into the first one, with quantity set to the count. For example,
        // three bike items become one item with quantity 3.
        bikeOffers = bikeOffers.firstOrNull()?.let { bike -> bike.also { it.quantity = bikeOffers.size }.let { listOf(it) } }.orEmpty()
        var dogOffers = travellerOfferItems.filter { it.traveller.isDog() }
        // Dog items collapse the same way as bike items.
        dogOffers = dogOffers.firstOrNull()?.let { dog -> dog.also { it.quantity = dogOffers.size }.let { listOf(it) } }.orEmpty()
        // The order is bikes, then dogs, then persons. Items that are none of these are dropped
        // from sortedItems but stay in travellerOfferItems.
        sortedItems = bikeOffers + dogOffers + travellerOfferItems.filter { it.traveller.isPerson() }

        // The order keeps the full list, extension offers included.
        novaOrder.selectedTravellerOffers = travellerOffers
        // This runs last so that every field it reads has already been set.
        onCouponsChanged()
    }

    suspend fun findNextTrip(
        notBefore: String?,
        notAfter: Boolean,
        refresher: suspend () -> Unit
    ) {
        // Requires a current trip with origin and destination ids, otherwise !! throws. A
        // notBefore value is cut at its first comma, and a blank value is passed as null.
        val options = TimetableOptions.loadTimetableOptions()
        val trip = tripRepository.searchTrips(
            phoneNumberState.value?.birthdate,
            phoneNumberState.value?.hasHalfFare,
            this.trip.value!!.origin.id!!,
            this.trip.value!!.destination.id!!,
            notBefore?.takeIf(String::isNotBlank)?.split(",")?.firstOrNull(),
            DateUtils2.createCalendar().timeInMillis,
            notAfter,
            options.optionsBaim,
            options.optionsMobilityWithout,
            options.optionsMobilityWith,
            options.optionsNoChange,
            options.optionsCheapest,
            blacklistedPtmodes = emptySet(),
            ttTypes = options.transportMeansOptions.transportMeansValue?.toString(),
            context = null
        )?.trips?.firstOrNull { trip ->
            // departures up to two minutes ago are still accepted
            trip.firstNonWalkLeg.origin.rtOrDateTime?.let { it >= DateUtils2.createCalendar().timeInMillis - 120000L } == true
        }
        // When no trip qualifies, nothing changes and refresher is not called. Departures more
        // than two minutes old (120000 ms) are rejected.
        if (trip != null) {
            order.trip = trip
            this.trip.value = trip
            tripDescription.value = this.trip.value?.tripDescription
            tripDescriptionAccessibility.value = this.trip.value?.tripDescriptionAccessibility
            headerTripOriginTime.value = this.trip.value?.headerTripOriginTime
            // refresher runs only when fetchUpdatedOffers reports true.
            if (fetchUpdatedOffers(trip.uuid))
                refresher.invoke()
        }
    }

    /**
     * Returns false only when the request yields no response. Otherwise it returns true, even when
     * an offer could not be matched.
     */
    suspend fun fetchUpdatedOffers(tripUuid: String?): Boolean {
        val params = order.requestParams
        // A non-blank uuid is written into the params map taken from the order.
        tripUuid?.takeIf { it.isNotBlank() }?.let { uuid -> params["trip_uuid"] = uuid }
        val response = NovaOffersParams.fetchNovaOffers(params) ?: return false
        response.message?.let { errorMessage3.value = it }
        val newOffers = novaOffers2.value.orEmpty().map { travellerOffer ->
            val (traveller, oldOffer) = travellerOffer
            // A match needs the traveller's uuid in the offer's travellerUuids and isSameOffer
            // against the old offer.
            val found =
                response.offers.find { offer -> offer.travellerUuids.orEmpty().contains(traveller.uuid) && offer.isSameOffer(oldOffer) }
                    ?: run {
                        Timber.w("could not find suitable offer for $travellerOffer from ${response.offers}")
                        errorMessage3.postValue("Internal error, cannot find suitable offer in updated offers - for ${traveller.uuid}")
                        // This returns from the whole function. novaOffers2 stays unchanged,
                        // onCouponsChanged is skipped, and the error is posted rather than set.
                        // With two travellers and the second unmatched, neither offer is replaced.
                        return true
                    }
            TravellerOffer(traveller, found)
        }
        // Offers keep their previous order, one for one.
        novaOffers2.value = newOffers
        onCouponsChanged()
        return true
    }

}
