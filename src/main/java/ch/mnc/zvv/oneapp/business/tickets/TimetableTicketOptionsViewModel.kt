/*
 * Holds the state of the ticket options screen for one trip. It filters the available offers by
 * the outward/return toggle and the class toggle, keeps the current traveller list, and builds one
 * item view model per person plus a separate list of items for dogs and bikes. refreshTravellers
 * is the entry point when the traveller selection changes: it either rebuilds the items right away
 * or returns a suspend block. That block extends the order's request parameters, refetches the
 * offers and comes back in through setTravellers. buildTravellerOffers then gathers the visible
 * offers from those items, and updateWarningState reads the same traveller list.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.NovaOfferMainInfoViewModel
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams as OffersService
import ch.mnc.zvv.oneapp.extensions.fetchNovaOffers
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.models.JourneyPart
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class TimetableTicketOptionsViewModel(application: Application,
                                      novaOffers: List<NovaOffer>,
                                      val novaOrder: NovaOrder,
                                      resetClass2: Boolean,
                                      message: String?)
    : NovaOfferMainInfoViewModel(application, novaOffers) {

    /**
     * Throws at construction if the order has no trip; every trip-derived field below depends on
     * it.
     */
    val trip: TripResponse.Trip = novaOrder.trip!!

    val ticketService: OffersService by KoinJavaComponent.inject(OffersService::class.java)
    val tripDescription = trip.tripDescription
    val tripDescriptionAccessibility = trip.tripDescriptionAccessibility
    val headerTripOriginTime = trip.headerTripOriginTime
    /**
     * Switches getVisibleOffers between two filtering modes: when either of these product numbers
     * is present, offers are split by journey part; otherwise they are split by duration.
     */
    val hasSpecialProductOffer = novaOffers.any { it.productNumber == 125 || it.productNumber == 4092 }

    val selectedOutward : LiveData<Boolean> = MutableLiveData(true)
    /**
     * Class 2 starts selected unless this lookup returns exactly 1; the init block can still force
     * it off.
     */
    val selectedClass2 : MutableLiveData<Boolean> = MutableLiveData(kotlin.collections.u.D().getInt("class selection", -1) != 1)

    /**
     * The two toggles that decide which offers getVisibleOffers returns.
     */
    val selectionStates = listOf(selectedOutward, selectedClass2)

    private var travellers: List<Traveller> = emptyList()
    val travellerItems = MyObservableArrayList<TravellerItemViewModel>()
    val travellerItemsLiveData: MutableLiveData<List<TravellerItemViewModel>> = MutableLiveData()
    val updateTrigger = androidx.databinding.h_2()
    val showWarning = MutableLiveData(false)
    val loadingState = MutableLiveData<Boolean>()
    val messageLiveData = MutableLiveData(message)
    val hasTravellerData = ObservableBoolean()

    val eventFlow = MutableSharedFlow<Any>()
    /**
     * Lazy, so the list is built once and cached; take(n) in refreshTravellers then reuses the
     * same slot travellers and uuids on each call, which keeps them from counting as new after the
     * first fetch.
     */
    private val dogSlots: List<Traveller> by lazy(DogSlotListFactory(this))
    private val bikeSlots: List<Traveller> by lazy(BikeSlotListFactory(this))

    init {
        viewModelScope.launch {
            hasTravellerData.set(travellers.isNotEmpty())
        }
        // Runs after the initial value is set, so it overrides the class choice read above.
        if (resetClass2) {
            selectedClass2.value = false
        }
        updateTrigger.c(androidx.databinding.b_2(this, 3))
    }

    /**
     * An offer is visible only when it passes both the direction check and the class check.
     * Without the special products, a one-day offer (86400000 ms) is hidden when outward is
     * selected, because only durations below a day pass, and it is shown when return is selected.
     * If a toggle value is null, no offer passes the direction check, and only offers with no
     * class pass the class check.
     */
    fun getVisibleOffers(): List<NovaOffer> {
        return novaOffers.filter { offer ->
            val selectedOutward = selectedOutward.value
            // 86400000 ms = one day
            val outwardOrReturn = (hasSpecialProductOffer && (selectedOutward == true && offer.journeyPart == JourneyPart.OUTWARD
                                || selectedOutward == false && offer.journeyPart == JourneyPart.ROUND))
                    || (!hasSpecialProductOffer && (selectedOutward == true && PeriodSegment(offer.durationValue, offer.durationUnit).duration() < 86400000L
                            || selectedOutward == false && PeriodSegment(offer.durationValue, offer.durationUnit).duration() >= 86400000L))
            val klass = selectedClass2.value
            val classChooser = klass == true && offer.klass == ProductOptionsClass.Class2
                    || klass == false && offer.klass != ProductOptionsClass.Class2
                    || offer.klass == null
            outwardOrReturn && classChooser
        }
    }

    fun buildTravellerOffers(): List<TravellerOffer> {
        // Walks the travellers in order, so the result keeps that order. Each person must already
        // have an item in travellerItems, otherwise first throws NoSuchElementException, so
        // rebuildTravellerItems has to have run for the current list. Non-person travellers
        // without an item are skipped.
        val travellerOffers = travellers.fold(arrayListOf<TravellerOffer>()) { list, traveller ->
            if (traveller.isPerson) {
                // Find the TravellerItemViewModel for the current traveller.
                val item = travellerItems.first { it.traveller == traveller }
                list.addAll(item.getVisibleOffers().map { TravellerOffer(traveller, it) })
            } else {
                // Look up the matching non-person item; if there is one, add all its traveller offers.
                try {
                    travellerItemsLiveData.value?.firstOrNull { it.traveller == traveller }?.let { item ->
                        list.addAll(item.getVisibleOffers().map { TravellerOffer(traveller, it) })
                    }
                } catch (e: IllegalArgumentException) {
                    // No offers for this traveller
                }
            }

            list
        }

        return travellerOffers.filter { it.offer.productNumber != -2 }
    }

    fun rebuildTravellerItems() {
        // Non-person travellers get their own item list
        val notPersons = travellers.filter { it.isNotPerson }
        val mainTraveller = travellers.filter { it.isMain }

        // When there are dogs or bikes but no main traveller, one extra person taken from
        // phoneNumberState is added to the person items; the !! throws if it holds no value.
        val lst: List<Traveller> = if (mainTraveller.isEmpty() && notPersons.isNotEmpty()) {
            // We need a main person traveller if there are non-persons
            listOf(phoneNumberState.value!!)
        }
        else {
            emptyList()
        }

        // Each non-person item gets the full visible offer list, no companion travellers and a
        // no-op callback. The main person item below receives this same LiveData.
        this.travellerItemsLiveData.value = notPersons.map {
            TravellerItemViewModel(
                getApplication(),
                trip, getVisibleOffers(), it,
                updateTrigger, loadingState, emptyList(), MutableLiveData(emptyList()), NoOpCallback
            )
        }

        // The person items, including any added person, replace the list contents. The SwissPass
        // check splits the offers by carrier medium for each traveller, and only the main
        // traveller gets the full traveller list and the non-person items.
        this.travellerItems.replaceAll((travellers + lst).filter { it.isPerson }.map { traveller ->
            TravellerItemViewModel(getApplication(),
                    trip,
                    getVisibleOffers().filter { if (traveller.receiveOnSwisspassOffer) {
                        it.carrierMedium == Medium.SWISSPASS
                    } else {
                        it.carrierMedium != Medium.SWISSPASS
                    } },
                    traveller,
                    updateTrigger,
                    loadingState,
                    if (traveller.isMain) travellers else emptyList(),
                    if (traveller.isMain) this.travellerItemsLiveData else MutableLiveData(emptyList()),
                    TravellerChangeListener(traveller, this))
        })
    }

    /**
     * Writes the new travellers into the order's request map in place, starting at the first free
     * index. For example, with traveller1uuid and traveller2uuid already set, the first new
     * traveller becomes traveller3. These keys stay for later fetches. Only a non-null response
     * replaces the offers and reapplies the traveller list.
     */
    suspend fun fetchOffers(travellers: List<Traveller>, newTravellers: List<Traveller>) {
        val params = novaOrder.requestParams
        var existingIndex = 1
        while (params.containsKey("traveller" + existingIndex + "uuid"))
            ++existingIndex
        newTravellers.forEachIndexed { index, traveller ->
            val newTravellerIndex = index + existingIndex
            params["traveller" + newTravellerIndex + "uuid"] = traveller.uuid
            params["traveller" + newTravellerIndex + "type"] = traveller.type.toString()
            if (traveller.type == TravellerType.PERSON) {
                // Throws for a person without a birthdate.
                params["traveller" + newTravellerIndex + "birthdate"] = traveller.birthdate!!.formatTechnicalDate()
                params["traveller" + newTravellerIndex + "hashalffare"] = traveller.isReduced().toString()
                params["traveller" + newTravellerIndex + "receiveOnSwisspassOffer"] = (!traveller.isMain).toString()
            }
        }
        ticketService.fetchNovaOffers(params)?.let {
            novaOffers.clear()
            it.message?.let { messageLiveData.value = it }
            novaOffers.addAll(it.offers)
            // When called with the list that refreshTravellers stored, no traveller counts as new,
            // so the items are rebuilt without another fetch.
            setTravellers(travellers)
        }
    }

    /**
     * Builds the full list from the persons plus the first dogCount and bikeCount slots. A
     * traveller counts as new only if neither a current offer nor a stored traveller carries its
     * uuid. The stored list is replaced before returning. If there are new travellers, the caller
     * must run the returned block; otherwise the items and the warning are updated now and null is
     * returned.
     */
    fun refreshTravellers(createdTravellers: ArrayList<Traveller>, dogCount: Int, bikeCount: Int): (suspend () -> Unit)? {
        val dogList = dogSlots.take(dogCount)
        val bikeList = bikeSlots.take(bikeCount)
        val fullCreatedList = createdTravellers + dogList + bikeList

        val newTravellers = fullCreatedList.filterNot { traveller ->
            novaOffers.any { offer ->
                offer.travellerUuids.orEmpty().contains(traveller.uuid)
            }
        }.filterNot { traveller ->
            travellers.any { existingTraveller ->
                existingTraveller.uuid == traveller.uuid
            }
        }

        this.travellers = fullCreatedList

        return if (newTravellers.isNotEmpty()) {
            suspend { fetchOffers(fullCreatedList, newTravellers) }
        } else {
            rebuildTravellerItems()
            updateWarningState()
            null
        }
    }

    /**
     * Reduces a mixed list to counts, so the dogs and bikes passed in are swapped for the cached
     * slot travellers.
     */
    fun setTravellers(travellers: List<Traveller>) {
        val created = travellers.filter { it.isPerson }
        val dogCount = travellers.count { it.isDog }
        val bikeCount = travellers.count { it.isBike }

        this.refreshTravellers(ArrayList(created), dogCount, bikeCount)
    }

    /**
     * Reads the stored traveller list and the person items, so it should follow
     * rebuildTravellerItems for both to agree.
     */
    fun updateWarningState() {
        // No travellers, no warning
        if (travellers.isEmpty()) {
            showWarning.value = false
            return
        }

        // Non-person travellers always trigger the warning
        if (travellers.any { it.isNotPerson }) {
            showWarning.value = true
            return
        }

        // Warn as soon as one person item is not complete
        if (travellerItems.isNotEmpty()) {
            showWarning.value = travellerItems.any { travellerItem ->
                !travellerItem.isComplete
            }
            return
        }

        // No items, no warning
        showWarning.value = false
    }

}
