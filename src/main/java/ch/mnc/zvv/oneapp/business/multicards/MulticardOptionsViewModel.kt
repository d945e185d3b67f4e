/*
 * Drives the multicard purchase options screen. The offers are grouped into at most two validity
 * periods, and the chosen period, class, fare type and surcharge flag live in LiveData fields.
 * submitOffers matches these choices against the offers, stores the match for the main traveller
 * on the order, and updates the price message, the error flag and the pay button. A coupon change
 * reruns it once all choices are set. Construction may start loading local-network or
 * short-distance info, based on the first offer. storeMulticard saves the returned card with the
 * order's access token and secret.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.business.common.AbstractOrderViewModel
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import formatting.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MulticardOptionsViewModel(
    application: Application,
    novaOffers: List<NovaOffer>,
    novaOrder: NovaOrder
) : AbstractOrderViewModel(application, novaOffers, novaOrder) {
    @get:JvmName("application")
    val application = application

    override fun orderType() = OrderType.MULTICARD

    // The base class collects it on the IO context from its init, while this constructor may
    // still run: stateFlow is read on the main thread, after it.
    override fun buildPaymentFlow(): Flow<Any?> = flow { emitAll(withContext(Dispatchers.Main) { stateFlow }) }

    /**
     * This value is persisted. acceptedTermsState copies it only once, at construction, so later
     * changes to one do not reach the other.
     */
    var acceptedTerms by BooleanPreference("accepted terms multicards", false)

    // Distinct validity periods of the offers, at most two
    val offerGroups = novaOffers.groupBy {
        // Offers whose PeriodSegment keys are equal fall into one group. groupBy keeps keys in
        // first-seen order, so offers with periods A, B, A, C give [A, B] after take(2).
        PeriodSegment(
            it.durationValue,
            it.durationUnit
        )
    }.keys.take(2)


    /**
     * first() throws on an empty offer list, so construction needs at least one offer; the init
     * block below relies on this too.
     */
    val selectedSegment: MutableLiveData<PeriodSegment> = MutableLiveData(offerGroups.first())
    val selectedFareType = MutableLiveData(FareType.FULL_FARE)
    val selectedProductClass = MutableLiveData<ProductOptionsClass?>(productClass)
    /**
     * Overrides the base class's class LiveData with selectedProductClass, so both names refer to
     * one instance.
     */
    override val classTypeLiveData: MutableLiveData<ProductOptionsClass?>
        get() = selectedProductClass
    val selectedFlag = MutableLiveData(false)
    val acceptedTermsState = MutableLiveData(acceptedTerms)
    val stateList =
        listOf(selectedSegment, selectedProductClass, selectedFareType, selectedFlag, acceptedTermsState, couponList)

    /** The zones the multicard is valid in, for the map; null without offers. */
    val zonesFilterState = MutableLiveData(MapZonesFilter.fromOrder(novaOrder, novaOffers))

    val errorMessage2 = MutableLiveData<String>()
    val showError = MutableLiveData(false)
    /** Whether the pay button takes a tap: the terms as they stood when the last offer was selected. */
    val submitEnabled = MutableLiveData(false)

    val hasSurcharge = novaOffers.any { it.klass == ProductOptionsClass.Surcharge }

    /**
     * Emits whenever any of the four choice LiveData values is set. The terms and coupon states
     * are not part of this flow.
     */
    val stateFlow =
        merge(selectedProductClass.asFlow(), selectedSegment.asFlow(), selectedFareType.asFlow(), selectedFlag.asFlow())



    var isFirstPurchase by BooleanPreference("is first purchase", true)

    /**
     * Selects, for the main traveller, the offer of the chosen period, class (the surcharge
     * offer instead when the surcharge flag is set) and fare type (the offer's client segment).
     */
    suspend fun submitOffers() {
        val segment = selectedSegment.value
        // A set surcharge flag overrides the chosen class. With the flag true, the lookup uses
        // Surcharge whatever selectedProductClass holds.
        val klass = if (selectedFlag.value == true) ProductOptionsClass.Surcharge else selectedProductClass.value
        // The fare type is matched by enum name against the offer's client segment. An offer with
        // a null clientSegment never matches, and the first offer that matches wins.
        val offer = novaOffers.firstOrNull { PeriodSegment(it.durationValue, it.durationUnit) == segment && it.klass == klass && it.clientSegment?.name == selectedFareType.value?.name }
        val mainTraveller = travellerRepository.findMainTraveller()
        // Without a matching offer or without a main traveller, the order's selection is cleared
        // to null.
        order.selectedTravellerOffers = if (offer != null && mainTraveller != null) listOf(TravellerOffer(mainTraveller, offer)) else null
        novaOffers2.value = order.selectedTravellerOffers.orEmpty()
        // Only whether an offer matched decides this; a missing main traveller alone does not set
        // it.
        showError.value = offer == null
        // the chosen card's total price, and the pay button as the terms stand
        if (offer != null) {
            errorMessage2.value = AppContext.get().getString(R.string.mfk_buy_cases_total_price, GeoUtils.formatAmount(31, retrieveRemainingPrice()))
            // The pay button follows the terms state at this moment. When no offer matches, both
            // the message and submitEnabled keep their previous values.
            submitEnabled.value = acceptedTermsState.value
        }
    }

    override fun onCouponsChanged() {
        // A coupon change starts a new selection only if offers exist and all three choices are
        // set. Otherwise the message shows a zero price and the error is hidden.
        if (!novaOffers.isEmpty() && selectedFareType.value != null && selectedSegment.value != null && selectedProductClass.value != null) {
            viewModelScope.launch {
            submitOffers()
            }
        } else {
            errorMessage2.value =
                AppContext.get().getString(R.string.parse_price_error, PriceFormatter.toPrice(0))
            showError.value = false
        }
    }


    val messages = ObservableField<String>()
    val notices = ObservableField<String>()
    init {
        // Both checks read only the first offer. If both apply, the short-distance warning
        // replaces the local-network one in messages, while both loads still start.
        if (novaOffers.first().localNetwork != null) {
            messages.set(AppContext.get().getString(R.string.stop_has_locals_warning))
            viewModelScope.launch { loadLokalnetz() }
        }
        if (novaOffers.first().isShortDistance) {
            messages.set(AppContext.get().getString(R.string.stop_has_kurzstrecke_warning))
            viewModelScope.launch { loadKurzstrecke() }
        }
    }


    suspend fun loadLokalnetz() = LoadMfkLokalnetzInfoUrlJob(this).execute()

    suspend fun loadKurzstrecke() = LoadMfkKurzstreckeInfoUrlJob(this).execute()

    suspend fun storeMulticard(order: PreorderResponse, ticketsResponse: TicketsResponse) {
        // Nothing is saved when the response carries no multicard.
        val multicard = ticketsResponse.multicard ?: return
        multicard.apply {
            transactionAccessToken = order.transactionAccessToken
            secret = order.secret
        }
        accountRepository.save(multicard)
    }

    /**
     * Returns null when the settings or their urls are missing, or when there is no termsEtickets
     * entry.
     */
    suspend fun fetchTermsUrl(): String? = tokenRepository.getSettings()?.urls?.get("termsEtickets")

}
