/*
 * Holds the option state for choosing a subscription offer: the period segment, class, valid-from
 * date and traveller birthdate live values drive a reload of offers through OffersService and the
 * choice of one fitting offer per group, which is written into the shared NovaOrder. Construction
 * starts initJob, which loads offers for the first offer's validFromTime. loadOffers replaces the
 * contents of novaOffers and then calls updateSelection. updateSelection launches a coroutine that
 * runs getFitting and writes selectedTravellerOffers and offers on the order. Selection does
 * nothing until travellerBirthdateLive has a value.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.NovaOfferMainInfoViewModel
import ch.mnc.zvv.oneapp.business.common.services.OffersService
import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class AboOptionsViewModel(
    private val application: Application,
    novaOffers: List<NovaOffer>,
    private val novaOrder: NovaOrder,
    private val selectedOffers: List<NovaOffer>?
) : NovaOfferMainInfoViewModel(application, novaOffers) {

    private val offerService: OffersService by inject(OffersService::class.java)

    val travellerBirthdateLive = MutableLiveData<Traveller>()

    /**
     * Keeps at most the first two distinct duration value and unit pairs, in the order they first
     * appear; periodSegments.first() below throws if novaOffers is empty, so at least one offer is
     * required.
     */
    val periodSegments = novaOffers.groupBy { PeriodSegment(it.durationValue, it.durationUnit) }.keys.take(2)
    val periodSegmentsLive = MutableLiveData(periodSegments.first())

    /**
     * With a single class across all offers that class is used, otherwise Class2. postValue
     * delivers it later on the main thread, so klassLive.value is still null right after
     * construction.
     */
    val klassLive = MutableLiveData<ProductOptionsClass>().apply {
        // default
        postValue(if (novaOffers.distinctBy { it.klass }.size == 1) novaOffers.distinctBy { it.klass }
                    .first().klass
        else ProductOptionsClass.Class2)
    }

    val filterLives = listOf(periodSegmentsLive, klassLive)

    val validFromLive = MutableLiveData(novaOffers.first().validFromTime)

    val isBusyLive = MutableLiveData(false)

    val errorLive = MutableLiveData<String>()

    val multipleDurationUnitsLive = MutableLiveData(novaOffers.distinctBy { it.durationUnit }.size > 1)
    val multipleKlassesLive = MutableLiveData(novaOffers.distinctBy { it.klass }.size > 1)

    val isNotRenewal = novaOrder.saleFunnel != SaleFunnel.Renew

    val initJob = viewModelScope.launch {
        loadOffers(validFromLive.value, false)
    }

    /**
     * @param resetSelectedOffers Only the loaded offers matching the current ones are kept; if their amount differs,
     * an error is reported instead.
     */
    suspend fun loadOffers(validFrom: Long?, resetSelectedOffers: Boolean) {
        // The latest birthdate is stored on the order before the request is sent.
        travellerBirthdateLive.value?.let { novaOrder.travellerBirthdate = it }

        if (validFrom != null)
            novaOrder.requestParams["valid_from"] = validFrom.toString()
        else
            novaOrder.requestParams.remove("valid_from")

        // Requests carrying leistung_id get a list directly from fetchOffersByParams; other
        // requests unwrap offers from fetchOffers, and a null result leaves all state unchanged.
        val offers =
            if (novaOrder.requestParams.containsKey("leistung_id"))
                offerService.fetchOffersByParams(novaOrder.requestParams)
            else
                offerService.fetchOffers(novaOrder.requestParams)?.offers

        if (offers != null) {
            // Narrows the fetched offers to the H entry whose groupKey matches the first H entry
            // of the current offers; if none matches, the whole fetched list is used.
            val groupKey = io.sentry.config.a_2.H(novaOffers).firstOrNull()?.groupKey
            val groupByKeyOffers = io.sentry.config.a_2.H(offers).find { it.groupKey == groupKey }?.offers
            val newOffers = groupByKeyOffers ?: offers
            val filteredOffers =
                if (resetSelectedOffers)
                    newOffers.filter { offer -> novaOffers.any { offer.isSameOffer(it) } }
                else
                    newOffers

            // With resetSelectedOffers, three current offers but only two matches posts the error
            // and leaves novaOffers, the selection and validFromLive as they were.
            if (novaOffers.size != filteredOffers.size && resetSelectedOffers)
                errorLive.setValue("Internal error, dissimilar offers amount found - ${novaOffers.size} <> ${filteredOffers.size}")
            else {
                novaOffers.clear()
                novaOffers.addAll(filteredOffers)
                updateSelection()

                // A null validFrom is shown as the current time.
                validFromLive.postValue(validFrom ?: now.timeInMillis)
            }
        }
    }

    fun updateSelection() {
        val traveller = travellerBirthdateLive.value ?: return

        // Missing inputs, such as a class not yet delivered, clear the busy flag and keep the
        // previous selection.
        if (novaOffers.isEmpty() || periodSegmentsLive.value == null || klassLive.value == null) {
            // incomplete set of user params
            isBusyLive.postValue(false)
            return
        }

        // reset previous selection
        novaOrder.selectedTravellerOffers = null

        viewModelScope.launch {
            val fixedOffers = mutableListOf<NovaOffer>()

            // When H yields groups, each group contributes its first fitting offer; with no groups
            // the whole list yields at most one. If groups exist but none fit, the result is an
            // empty list, not null, so there is no fallback and the error is posted.
            val options = io.sentry.config.a_2.H(novaOffers).takeIf { it.isNotEmpty() }?.let { groups ->
                groups.mapNotNull { group ->
                    group.offers?.let { offers -> getFitting(offers) }?.also { fixedOffers.add(it) }?.tarifId
                }
            } ?: getFitting(novaOffers)?.also { fixedOffers.add(it) }?.tarifId?.let { listOf(it) }

            if (!options.isNullOrEmpty()) {
                // Each chosen offer's tarifId maps to its own copy of the traveller.
                novaOrder.selectedTravellerOffers = fixedOffers.associateBy({ it.tarifId!! }, { traveller.copy() })
                novaOrder.offers = fixedOffers

                isBusyLive.postValue(false)
            } else {
                errorLive.setValue("No offer found (${periodSegmentsLive.value}) with checked price-segments")
            }
        }
    }

    private fun getFitting(items: List<NovaOffer>): NovaOffer? {
        // These non-null assertions rest on the checks in updateSelection, the only caller.
        val segment = periodSegmentsLive.value!!
        val klass = klassLive.value!!

        // Without a birthdate, both arguments are the current time. The first offer that is valid
        // now for the segment, the class and that age wins, so list order decides ties.
        val age = ageInYears(travellerBirthdateLive.value?.birthday ?: now.timeInMillis, now.timeInMillis)
        val fitting = items.find { item ->
            item.isValid(now.time, segment.getValue(), segment.getUnit(), klass) &&
                    item.isValidForPersonAge(age.toInt())
        }

        return fitting
    }
}
