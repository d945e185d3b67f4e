/*
 * Holds the offers for one abo order, the traveller and the duration and class chosen by the user,
 * and turns the chosen ones into the order's selected traveller offers. loadOffers fetches offers
 * again for a start date and keeps those in the same relation group as the current list. It can
 * also restrict them to offers matching the current ones. It then refills the shared list in place
 * and calls submitSelection. submitSelection launches selectTravellerOffers, which filters the
 * list by the current duration segment and class, writes the result into novaOrder and refreshes
 * descriptionLineItems. busyLiveData is true while that runs. novaOrder is mutated throughout: its
 * birthdate, requestParams and selected traveller offers.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.common.OffersViewModel
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.common.services.NovaRenewalOffersRequest
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.launch
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.models.groupOffersByRelation

class AboOffersViewModel(app: Application, novaOffers: MutableList<NovaOffer>, novaOrder: NovaOrder, selectedOffers: MutableList<NovaOffer>?)
    : OffersViewModel(app, novaOffers) {

    private val application = app
    val novaOrder = novaOrder
    val selectedOffers = selectedOffers
    /** The offers list passed in, which loadOffers refills in place. */
    private val offerList: MutableList<NovaOffer> = novaOffers
    private val repositoryProvider = org.koin.java.KoinJavaComponent.inject<NovaOffersParams>(NovaOffersParams::class.java)

    val travellerLiveData = MutableLiveData<Traveller?>()
    /**
     * Keys from grouping by PeriodSegment, in first-seen order, cut to at most two. The first()
     * below throws when novaOffers is empty, so the list must not be empty.
     */
    val durationSegments = novaOffers.groupBy { PeriodSegment(it.durationValue, it.durationUnit) }.keys.take(2)
    val durationSegmentsLiveData = MutableLiveData(durationSegments.first())
    val klassLiveData = MutableLiveData<ProductOptionsClass>()

    init {
        // Preselect class - favor 2nd, if only one option, choose it
        val multipleKlassOffers = novaOffers.distinctBy { it.klass }
        // For example, offers only in class 1 preset class 1, while mixed classes always preset
        // Class2.
        klassLiveData.value = if (multipleKlassOffers.size == 1) multipleKlassOffers.first().klass else ProductOptionsClass.Class2
    }

    /**
     * These are the two LiveData whose values selectTravellerOffers filters by.
     */
    val selectionSources = listOf(durationSegmentsLiveData, klassLiveData)
    val validFromLiveData = MutableLiveData(novaOffers.first().validFromTime)
    val busyLiveData = MutableLiveData(false)

    val errorLiveData = MutableLiveData<String>()
    /** The selected offer's header lines (OrderSummaryBinding's list, as selectOfferSuspend fills it). */
    val descriptionLineItems = MyObservableArrayList<DescriptionLineViewModel>()

    /**
     * This is true for every sale funnel except Renew.
     */
    val notRenew = novaOrder.saleFunnel != SaleFunnel.Renew

    /**
     * This is true when the offers span more than one duration unit, for example months and years.
     */
    val multipleDurationUnitsLiveData = MutableLiveData(novaOffers.distinctBy { it.durationUnit }.size > 1)
    val multipleKlassesLiveData = MutableLiveData(novaOffers.distinctBy { it.klass }.size > 1)

    val zonesFilterLiveData = MutableLiveData<MapZonesFilter?>(null)
    /**
     * The filtered zones are recomputed from MapZonesFilter each time the filter changes,
     * including to null.
     */
    val zonesLiveData = zonesFilterLiveData.map { MapZonesFilter.filteredZones(it) }

    //region Coroutine
    val loadJob = viewModelScope.launch { loadSelectedTraveller() }
    //endregion

    init {
        // Initializers and init blocks run in declaration order, so this runs after loadJob has
        // been started.
        zonesFilterLiveData.value = MapZonesFilter.fromOrder(novaOrder, novaOffers)
    }

    suspend fun loadOffers(validFrom: Long?, restrictToOffersVisible: Boolean) {
        // The current traveller's birthdate is written into the order before the request params
        // are used.
        val value = travellerLiveData.value
        if (value != null) {
            novaOrder.setTravellerBirthdate(value)
        }
        // A null validFrom removes the key, so an earlier date does not stay in the request.
        if (validFrom != null) {
            novaOrder.requestParams["valid_from"] = validFrom.toString()
        } else {
            novaOrder.requestParams.remove("valid_from")
        }
        // The presence of leistung_id chooses the renewal request. Otherwise the plain offers
        // fetch is used. A null result leaves everything unchanged.
        val fetchedOffers = if (novaOrder.requestParams.containsKey("leistung_id")) {
            CoroutineHelpers.callWithApiErrors({ NovaRenewalOffersRequest(novaOrder.requestParams)() }) as MutableList<NovaOffer>?
        } else {
            NovaOffersParams.fetchNovaOffers(novaOrder.requestParams)?.offers
        }
        if (fetchedOffers != null) {
            // This is the group key of the first relation group of the current offers. The fetched
            // offers in that group are taken, or all fetched offers when no group matches.
            val similarOffers = OfferUtils.groupOffersByRelation(novaOffers = offerList).firstOrNull()
            val relationGroupKey = similarOffers?.groupKey
            val relatedOffers = OfferUtils.groupOffersByRelation(novaOffers = fetchedOffers).firstOrNull { it.groupKey == relationGroupKey }?.offers ?: fetchedOffers
            val initialOffers = offerList
            // When restricted, only fetched offers that isSameOffer matches to a current offer are
            // kept. An empty current list therefore keeps none.
            val offers = if (restrictToOffersVisible) relatedOffers.filter { offer -> initialOffers.isNotEmpty() && initialOffers.any { offer.isSameOffer(it) } } else relatedOffers
            // For example, 4 current offers and 3 matches post an error and leave the list and the
            // date untouched.
            if (initialOffers.size != offers.size && restrictToOffersVisible) {
                errorLiveData.postValue("Internal error, dissimilar offers amount found - ${initialOffers.size} <> ${offers.size}")
            } else {
                // The list is refilled in place because the same list object was also handed to
                // OffersViewModel.
                initialOffers.clear()
                initialOffers.addAll(offers)
                submitSelection()
                // A null validFrom shows the current time as the start date.
                val nextValidFrom = validFrom ?: DateUtils2.createCalendar().timeInMillis
                validFromLiveData.value = nextValidFrom
            }
        }
    }

    fun submitSelection() {
        // Without a traveller it returns and leaves busyLiveData as it is. Missing offers, segment
        // or class reset busyLiveData to false.
        val traveller = travellerLiveData.value ?: return
        if (offerList.isEmpty() || durationSegmentsLiveData.value == null || klassLiveData.value == null) {
            busyLiveData.value = false
            return
        }
        // The old selection is cleared before the coroutine starts, so it never outlives a new
        // choice.
        novaOrder.selectedTravellerOffers = null
        viewModelScope.launch { selectTravellerOffers(traveller) }
    }

    /** A duration or class change: selects the offers anew. */
    fun updateOffers() = submitSelection()

    /** A new start date: refetches the offers from [validFrom], see [loadOffers]. */
    suspend fun validFrom(validFrom: Long?, restrictToOffersVisible: Boolean) = loadOffers(validFrom, restrictToOffersVisible)

    /** The traveller sheet's result: the abo is for the first traveller under "BUNDLE_TRAVELLERS". */
    fun onTravellersSelected(result: Bundle) {
        val travellers = BundleCompat.getParcelableArrayList(result, "BUNDLE_TRAVELLERS", Traveller::class.java)
        // An empty or missing list returns early and keeps the previous traveller.
        travellerLiveData.value = travellers?.firstOrNull() ?: return
        submitSelection()
    }

    //region Coroutines
    private suspend fun loadSelectedTraveller() {
        // The traveller starts as the one stored on the order.
        travellerLiveData.value = novaOrder.traveller
    }

    private suspend fun selectTravellerOffers(traveller: Traveller) {
        busyLiveData.value = true
        novaOrder.setTravellerBirthdate(traveller)
        // For example, a 12-month segment with class 2 keeps only the offers of that duration and
        // class, each paired with the traveller.
        novaOrder.selectedTravellerOffers = offerList.filter {
            PeriodSegment(it.durationValue, it.durationUnit) == durationSegmentsLiveData.value && it.klass == klassLiveData.value
        }.map { TravellerOffer(traveller, it) }
        // The header lines are replaced only when the order reports a selected offer. Otherwise
        // the old lines remain.
        novaOrder.selectedNovaOffer?.let { offer -> descriptionLineItems.replaceAll(offer.descriptionHeaderLines.map { DescriptionLineViewModel(application, it, true) }) }
        busyLiveData.value = false
    }
    //endregion
}
