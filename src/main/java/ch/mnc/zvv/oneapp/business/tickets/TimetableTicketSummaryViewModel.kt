/*
 * Prepares the summary screen for a timetable trip from the traveller offers and order it is
 * given. The second init block stores the offers, picks the offer whose start time heads the
 * summary, and builds one item per ticket, with bikes and dogs condensed into counted items. It
 * then calls onOffersUpdated, which refreshes the bonus price, header, summary sentence and
 * per-item coupons, using getTotalPrice for the amount. Kotlin runs initializers and init blocks
 * in text order, so that call must stay below the travellerItems assignment and the canContinue
 * property it reads.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.business.common.PurchaseOptionsViewModel
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams as OffersService
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.TravellerOffer
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import formatting.formatPrice
import org.koin.java.KoinJavaComponent

class TimetableTicketSummaryViewModel(
    application: Application,
    travellerOffers: List<TravellerOffer>,
    novaOrder: NovaOrder) : PurchaseOptionsViewModel(application, novaOrder) {
    /**
     * This is a getter, not a stored value, so it does not read canContinue before that property
     * is initialized further down.
     */
    override val combinedState: CombinedLiveData<*>
        get() = canContinue

    init {
        KoinJavaComponent.get<OffersService>(OffersService::class.java)
    }

    var isFirstPurchase: Boolean by BooleanPreference("is first purchase", true)

    val trip = novaOrder.trip!!
    val novaOffer: NovaOffer?
    val tripDescription = trip.tripDescription
    val tripDescriptionAccessibility = trip.tripDescriptionAccessibility
    val headerTripOriginTime = trip.headerTripOriginTime
    val travellerItems: ArrayList<TimetableTicketSummaryTravellerItemViewModel>

    val sortedTravellerItems: ArrayList<TimetableTicketSummaryTravellerItemViewModel>
    var acceptedTerms: Boolean by BooleanPreference("accepted terms tickets", false)
    val loading = MutableLiveData(false)
    val summaryHeader = MutableLiveData<String>()
    val termsAccepted = MutableLiveData(acceptedTerms)
    val summaryText = MutableLiveData<String>()
    val acceptedTermsState = MutableLiveData(false)
    val couponState = MutableLiveData<Coupon>()

    override fun onOffersUpdated() {
        // The amount passed on is the undiscounted sum, and only while canContinue is true;
        // otherwise it is 0. For offers priced 1200 and 800 it is 2000.
        bonusRepository.setPrice(if (canContinue.value == true) travellerOffers.value?.sumOf { it.offer.price } ?: 0 else 0)
        updateDiscountText()

        novaOffer?.let { offer ->
            summaryHeader.value = AppContext.get().getString(
                R.string.tickets_offer_title_16,
                offer.validFromTime?.let { DateUtils.dateFormatOf("HH:mm").format(it) }
            )
        }

        // Exactly one offer uses the singular string. Zero, several or a null list use the counted
        // form, which shows the discounted total.
        summaryText.value = if (travellerOffers.value?.size == 1) {
            AppContext.get().getString(R.string.tickets_summary_1_person, getTotalPrice().formatPrice())
        } else {
            AppContext.get().getString(
                R.string.tickets_summary_person,
                travellerOffers.value?.size ?: 0,
                getTotalPrice().formatPrice()
            )
        }

        acceptedTermsState.value = termsAccepted.value
        // Each item is sent the first coupon whose product numbers include its offer's product
        // number, and unmatched items get nothing. postValue delivers the coupon later, on the
        // main thread.
        coupons.value?.let { couponList ->
            travellerItems.forEach { timeTableTicketSummaryTravellerItemViewModel ->
                couponList.firstOrNull { it.productNumbers.contains(timeTableTicketSummaryTravellerItemViewModel.offer.productNumber) }?.let {
                    timeTableTicketSummaryTravellerItemViewModel.changeNotifier.postValue(it)
                }
            }
        }
    }
    override fun getTotalPrice() : Int {
        val totalPrice = travellerOffers.value?.sumOf { offer -> offer.offer.price } ?: 0
        // Each coupon's discount is summed over every offer whose product number it lists. For
        // example, offers of 1000 and 500 with one coupon taking 100 off the 500 offer total 1400.
        // With no coupons and a bonus discount of 200, the total would be 1300.
        val discount = coupons.value?.sumOf { coupon ->
            travellerOffers.value?.filter { offer -> coupon.productNumbers.contains(offer.offer.productNumber) }
                ?.sumOf { offer -> coupon.getDiscount(offer.offer.price, offer.offer.productNumber) } ?: 0
        } ?: 0
        val rebateRepository = bonusRepository
        // The bonus discount only applies when no coupon is used.
        return if (coupons.value.isNullOrEmpty() && rebateRepository.bonusDiscount != null) {
            totalPrice - discount - rebateRepository.bonusDiscount!!.toInt()
        } else totalPrice - discount
    }

    suspend fun loadTermsUrl(): String? {
        return settingsRepository.getSettings()?.urls?.get("termsEtickets")
    }

    private val canContinueSources = MutableLiveData<Boolean>()

    /**
     * This is recomputed when any of the three sources changes. It is true only when
     * canContinueSources holds true and the traveller list passed to the constructor is non-empty.
     */
    private val canContinue = CombinedLiveData(canContinueSources, couponCodes, this.travellerOffers) {
        canContinueSources.value == true && travellerOffers.isNotEmpty()
    }

    override val stateFlow: Flow<Boolean> = emptyFlow()


    init {
        viewModelScope.launch { loadTermsUrl() }
        this.travellerOffers.value = travellerOffers
        // Keeps only offers that start later today: the formatted date must equal today's, and the
        // time must lie in the future. Offers with no start time are dropped. Sorting by isAdult
        // puts non-adults first, so novaOffer comes from a non-adult when one qualifies.
        val states = (this.travellerOffers.value ?: emptyList()).filter { offer ->
            offer.offer.validFromTime?.let { validFromTime ->
                DateUtils.dateFormat().format(validFromTime) == DateUtils.formatDate(DateUtils.now().timeInMillis) &&
                        validFromTime > DateUtils.now().timeInMillis
            } ?: false
        }.sortedWith(compareBy { offer: TravellerOffer -> offer.traveller.isAdult })

        novaOffer = states.firstOrNull()?.offer
        novaOffer?.let {
            viewModelScope.launch { loadTermsUrl() }
        }

        preselectedClass.value = novaOrder.preselectedClass

        // Auto-extension extra tickets get no item of their own. Each other offer becomes an item
        // that carries the extra ticket whose traveller UUID list equals its own, or null.
        travellerItems = ArrayList(travellerOffers.partition {
            it.offer.autoExtensionExtraTicket
        }.let {
            it.second.map { travellerWithActiveOffer: TravellerOffer ->
                TimetableTicketSummaryTravellerItemViewModel(
                    application,
                    travellerWithActiveOffer.traveller,
                    travellerWithActiveOffer.offer,
                    it.first.find { otherOffersState: TravellerOffer -> otherOffersState.offer.autoExtensionExtraTicket && otherOffersState.offer.travellerUuids == travellerWithActiveOffer.offer.travellerUuids }?.offer
                )
            }
        })

        // Bikes and dogs each collapse into their first item, whose count is set to the group
        // size, while persons stay separate. For example, 3 bikes, 1 dog and 2 persons give 4
        // entries, with bikes first and a count of 3. The count is set on the shared item object,
        // so travellerItems sees it too.
        sortedTravellerItems = ArrayList(travellerItems.partition {
            it.traveller.isBike()
        }.let { bikes ->
            bikes.first.firstOrNull()?.let {
                it.count = bikes.first.size
                listOf(it)
            } ?: listOf()
        } + travellerItems.partition {
            it.traveller.isDog()
        }.let { dogs ->
            dogs.first.firstOrNull()?.let {
                it.count = dogs.first.size
                listOf(it)
            } ?: listOf()
        } + travellerItems.filter {
            it.traveller.isPerson()
        })
        novaOrder.setSelectedTravellerOffers(travellerOffers)

        onOffersUpdated()
    }
}
