/*
 * Holds the ticket options screen state: trip texts, a period toggle (outward or round) and a
 * class toggle, plus the selected travellers and one card of offers per traveller. A traveller
 * change goes through updateTravellerSelection, which stores the new selection in travellers3. It
 * then either rebuilds the cards from the current offers or returns a suspend loader that
 * refetches offers with fresh traveller parameters and reloads. filteredOffers narrows the offers
 * to the current toggles, and every card is built from it. buildTravellerOffers later collects the
 * items chosen on the cards.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import android.text.Spannable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.OffersViewModel
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.JourneyPart
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.extensions.addTravellerParams
import ch.mnc.zvv.oneapp.extensions.fetchNovaOffers
import ch.mnc.zvv.oneapp.extensions.getOffers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TicketOptionsViewModel(
    application: Application,
    novaOffers: List<NovaOffer>,
    val novaOrder: NovaOrder,
    reducedClass: Boolean,
    errorMessage: String?
) : OffersViewModel(application, novaOffers) {

    /**
     * Returns -1 when nothing is stored, so firstClassSelected starts true for an unset preference
     * and for any stored value except 1.
     */
    private val classSelection: Int
        get() = ch.mnc.zvv.oneapp.helpers.sharedPreferences().getInt("class selection", -1)

    val commonService: NovaOffersParams by org.koin.java.KoinJavaComponent.inject(NovaOffersParams::class.java)
    val trip = novaOrder.trip!!
    @JvmField
    val tripDescription: Spannable = trip.getTripDescription()
    @JvmField
    val tripDescriptionAccessibility: String = trip.tripDescriptionAccessibility
    @JvmField
    val headerTripOriginTime: String = trip.headerTripOriginTime.orEmpty()

    @JvmField
    val hasPointToPointOffer = novaOffers.any { offer -> offer.isPointToPointTicketOffer || offer.isCityTicket }

    @JvmField
    val outwardSelected = MutableLiveData(true)
    @JvmField
    val firstClassSelected = MutableLiveData(classSelection != 1)

    val selectionStates = listOf(outwardSelected, firstClassSelected)

    var travellers3: List<Traveller> = listOf()
    val travellerCards = MyObservableArrayList<PassengerEntry>()
    val travellerCardsLiveData = MutableLiveData<List<PassengerEntry>>()

    val propertyChangeRegistry = androidx.databinding.ObservableField<Any?>()
    /**
     * Built once, on first access, by the take() calls in updateTravellerSelection.
     */
    val dogSlots: List<Traveller> by lazy(PlaceholderTravellersProvider(this, 0))
    val bikeSlots: List<Traveller> by lazy(PlaceholderTravellersProvider(this, 1))
    @JvmField
    val hasUnassignedTravellers = MutableLiveData(false)

    val loadingState = MutableLiveData<TicketMessageBase>()
    val errorMessage = MutableLiveData(errorMessage)
    @JvmField
    val isLoading = ObservableBoolean()
    val eventFlow = MutableSharedFlow<Any?>()

    /**
     * travellers3 is still empty here, so no traveller needs offers and only the cards are built.
     */
    init {
        // Build the initial traveller selection
        viewModelScope.launch { onTravellersChanged(travellers3) }

        // A reduced class request overrides the stored preference read just above.
        if (reducedClass) {
            firstClassSelected.value = false
        }

        // Every card receives propertyChangeRegistry, so this callback is registered on the same
        // field the cards use.
        propertyChangeRegistry.addOnPropertyChangedCallback(OptionsChangedCallback(this, 2))
    }

    /**
     * Goal is to hide offers that aren't compatible with the main selection
     * @return list of relevant offers
     */
    val filteredOffers: ArrayList<NovaOffer>
        get() {
            val offers = ArrayList<NovaOffer>()
            // Only an explicit true means outward; false or an unset value selects round-trip
            // offers.
            val optionOfferPart = if (outwardSelected.value == true) JourneyPart.OUTWARD else JourneyPart.ROUND

            // filter the offers that should be displayed
            for (offer in novaOffers) {
                // Known-DV offers must match the period exactly, but only while a point-to-point
                // or city offer exists.
                if (offer.isKnownDv && hasPointToPointOffer) {
                    if (offer.journeyPart != optionOfferPart) continue
                } else if (offer.relationDepartureAndArrival != null) {
                    // Offers with a departure/arrival relation appear only for outward.
                    if (optionOfferPart != JourneyPart.OUTWARD) continue
                } else {
                    // Duration-based passes: year and month passes are never shown, and a day pass
                    // only for round with a value of 1. An hour pass needs exactly 24 for round
                    // and under 24 for outward, so a 2-hour ticket shows only on outward; minutes
                    // follow the same rule with 1440.
                    when (offer.durationUnit) {
                        DurationUnit.YEAR, DurationUnit.MONTH -> continue
                        DurationUnit.DAY -> if (optionOfferPart != JourneyPart.ROUND || offer.durationValue != 1) continue
                        DurationUnit.HOUR -> if (if (optionOfferPart == JourneyPart.ROUND) offer.durationValue != 24 else offer.durationValue >= 24) continue
                        DurationUnit.MINUTE -> if (if (optionOfferPart == JourneyPart.ROUND) offer.durationValue != 1440 else offer.durationValue >= 1440) continue
                    }
                }
                // A false toggle maps to Class1 offers; true or unset maps to Class2.
                val offerClass =
                    if (firstClassSelected.value == false) ProductOptionsClass.Class1 else ProductOptionsClass.Class2
                // Offers without a class always pass; Surcharge offers pass only when Class1 is
                // targeted.
                if (offer.klass == null || offerClass == offer.klass || offerClass == ProductOptionsClass.Class1 && offer.klass == ProductOptionsClass.Surcharge) {
                    offers.add(offer)
                }
            }
            return offers
        }

    /**
     * Walks travellers3 in selection order and pairs each traveller with every item on that
     * traveller's card.
     */
    fun buildTravellerOffers(): ArrayList<TravellerOffer> {
        val offers = travellers3.flatMap { currentTraveller ->
            if (currentTraveller.isPerson) {
                // first throws if a person has no card in travellerCards.
                return@flatMap travellerCards.first { it.traveller == currentTraveller }.allItems
                    .map { TravellerOffer(currentTraveller, it) }
            } else try {
                // Non-persons are looked up among the cards in travellerCardsLiveData; when no
                // card is found, they contribute nothing.
                return@flatMap travellerCardsLiveData.value.orEmpty().firstOrNull { it.traveller == currentTraveller }?.allItems
                    ?.map { TravellerOffer(currentTraveller, it) } ?: listOf()
            } catch (e: IllegalArgumentException) {
                return@flatMap listOf()
            }
        }.toCollection(ArrayList())
        // Offers marked with aboFullCoverage are dropped from the result.
        return offers.filter { !it.offer.aboFullCoverage }.toCollection(ArrayList())
    }

    /** All offers of the trip, whatever the period and class selection. */
    val offers: List<NovaOffer>
        get() = novaOffers

    /** Shows the offers of the current period and class selection on the cards. */
    fun reload() {
        // Cards are rebuilt first so that the flag reads the isAssigned state of the new cards.
        rebuildTravellerCards()
        updateUnassignedFlag()
    }

    fun rebuildTravellerCards() {
        // Non-persons get cards in travellerCardsLiveData, while persons get cards in
        // travellerCards.
        val travellers = travellers3.filter { it.isNotPerson }.toCollection(ArrayList())
        // Without a main traveller, non-person travellers come with the base traveller's card
        val todo = if (travellers3.none { it.isMain } && travellers.isNotEmpty())
            // The !! throws if phoneNumberState has no value when this case is hit.
            listOf(phoneNumberState.value!!)
        else listOf()

        // Non-person cards get an empty traveller list and their own empty live data, so nothing
        // nests under them.
        travellerCardsLiveData.value = travellers.map { traveller ->
            PassengerEntry(
                getApplication(),
                trip,
                traveller.getOffers(filteredOffers),
                traveller,
                propertyChangeRegistry,
                loadingState,
                listOf(),
                MutableLiveData(listOf()),
                {}
            )
        }

        (todo + travellers3).filter { it.isPerson }.map { traveller ->
            PassengerEntry(
                getApplication(),
                trip,
                traveller.getOffers(filteredOffers),
                traveller,
                propertyChangeRegistry,
                loadingState,
                if (traveller.isMain) travellers3 else listOf(),
                if (traveller.isMain) travellerCardsLiveData else MutableLiveData(listOf()),
                {}
            )
        }.let { travellerCards.replaceAll(it) }
    }

    suspend fun loadNovaOffers(travellers: List<Traveller>) {
        // toMutableMap works on a copy, so the order's own request params stay untouched.
        val requestParams = novaOrder.requestParams.toMutableMap()
        // first, clear all existing traveller parameters
        requestParams.keys.filter { Regex("traveller\\d+\\w*").matches(it) }
            .forEach { requestParams.remove(it) }
        commonService.addTravellerParams(travellers, requestParams)
        // A null response leaves the offers, the cards and the error message unchanged.
        commonService.fetchNovaOffers(requestParams)?.let { response ->
            novaOffers.clear()
            // A message overwrites the error only when present; otherwise the earlier message
            // stays.
            response.message?.let { errorMessage.value = it }
            novaOffers.addAll(response.offers)
            reload()
        }
    }

    fun updateTravellerSelection(
        specifiedTravellers: ArrayList<Traveller>,
        numDogs: Int,
        numBikes: Int
    ): (suspend () -> Unit)? {

        // The combined order is bikes, then dogs, then persons.
        val travellers = bikeSlots.take(numBikes) +
                (dogSlots.take(numDogs) + specifiedTravellers)

        // travellers without a matching offer, or not yet part of the selection, need new offers
        val missingCardTravellers = travellers
            .filter { traveller ->
                if (novaOffers.isEmpty()) {
                    return@filter true
                }
                val compatibleOffer = novaOffers
                    .firstOrNull { offer ->
                        (offer.travellerUuids ?: listOf()).any { it == traveller.uuid }
                                && offer.isMediumValidForTraveller(traveller.receiveOnSwisspassOffer)
                    }
                // Offers are needed when no offer lists the traveller's uuid with a medium valid
                // for them, or when the traveller is new to the selection. For example, a newly
                // added person always triggers a fetch.
                compatibleOffer == null || travellers3.none { traveller.uuid == it.uuid }
            }.toCollection(ArrayList())

        // The selection is stored before returning, so both the loader's reload and the direct
        // rebuild below see it.
        travellers3 = travellers

        // The loader is returned rather than run, so the caller picks the coroutine scope.
        return if (!missingCardTravellers.isEmpty())
            suspend { loadNovaOffers(travellers) }
        else {
            rebuildTravellerCards()
            updateUnassignedFlag()
            null
        }
    }

    fun onTravellersChanged(travellers: List<Traveller>) {
        // Real dog and bike entries are replaced by the same number of placeholder slots, and
        // entries that are neither person, dog nor bike drop out.
        val specifiedTravellers = travellers.filter { it.isPerson }.toCollection(ArrayList())
        val numDogs = travellers.count { it.isDog }
        val numBikes = travellers.count { it.isBike }
        updateTravellerSelection(specifiedTravellers, numDogs, numBikes)?.let { loader ->
            viewModelScope.launch { loader() }
        }
    }

    /**
     * Re-reads the chosen travellers from the store: persons deleted meanwhile drop out, edited
     * ones come back with their changes; dogs and bikes stay as they are.
     */
    fun filterTravellers() {
        viewModelScope.launch {
            // Duplicate uuids in the store keep the last entry.
            val stored = travellerRepository.getTravellers().associateBy { it.uuid }
            onTravellersChanged(travellers3.mapNotNull { if (it.isPerson) stored[it.uuid] else it })
        }
    }

    fun updateTravellers(travellers: List<Traveller>) {
        // Sets the selection without fetching offers or rebuilding cards; the cards and the flag
        // stay as they were until reload or another selection change.
        travellers3 = travellers
    }

    fun updateUnassignedFlag() {
        // False for no travellers. True once any non-person is present or any card has its ticket
        // chosen; it enables the continue button.
        hasUnassignedTravellers.value = travellers3.isNotEmpty() && (travellers3.any {
            it.isNotPerson
        } || travellerCards.any {
            it.isAssigned
        })
    }

}
