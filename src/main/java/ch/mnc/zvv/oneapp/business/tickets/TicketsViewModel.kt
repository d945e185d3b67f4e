/*
 * Holds the state of a ticket order and works out which offers to buy from the user's choices.
 * Period, class, first-purchase flag, terms, promo code, quantity and the surcharge toggle are
 * LiveData. onCouponsChanged reads them together with the chosen travellers, looks up an offer per
 * traveller or per unit of quantity, stores the result in novaOffers2 and the order, and refreshes
 * the summary, traveller rows and description lines. loadNovaOffers fetches offers again with the
 * order's request parameters, replaces the novaOffers list in place and then calls
 * onCouponsChanged; onTravellersSelected rewrites the traveller parameters before such a reload.
 * saveTickets stores a finished purchase and its tickets.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.common.AbstractOrderViewModel
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.EventBusRegistry
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.repository.ShopPurchaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.models.groupOffersByRelation
import org.koin.java.KoinJavaComponent.inject
import app.context.AppUtils
import java.util.Calendar

/**
 * Construction needs at least one offer, because several initializers and init call
 * novaOffers.first(), which throws on an empty list.
 */
class TicketsViewModel(
    val appContext: Application,
    novaOffers: MutableList<NovaOffer>,
    novaOrder: NovaOrder,
    private val durationOverride: Int?,
    private val initialTravellers: List<Traveller>?
) : AbstractOrderViewModel(appContext, novaOffers, novaOrder) {
    override fun orderType() = OrderType.TICKET
    private val novaOffersParams by inject<NovaOffersParams>(NovaOffersParams::class.java)
    private val shopPurchaseRepo by inject<ShopPurchaseRepository>(ShopPurchaseRepository::class.java)
    internal var acceptedTerms by BooleanPreference("accepted terms tickets", false)

    // should be only < 3
    val periodSegments = novaOffers.groupBy {
        // groupBy keeps its keys in first-seen order. For offers of 1 DAY, 1 DAY, 24 HOUR and 7
        // DAY, the keys are 1 DAY, 24 HOUR and 7 DAY, and the first two are kept.
        PeriodSegment(
            it.durationValue,
            it.durationUnit
        )
    }.keys.take(2)
    val classCount = NonNullObservableField(novaOffers.groupBy { it.klass }.keys.size)

    val selectedPeriod = MutableLiveData<PeriodSegment?>(periodSegments.first())
    /**
     * Preselects productClass when some offer carries it, and otherwise the first offer's class.
     * The value is null only when no class is counted, which happens only with no offers.
     */
    val selectedClass = MutableLiveData<ProductOptionsClass?>(
        when {
            classCount.get() == 0 -> null
            novaOffers.any { it.klass == productClass } -> productClass
            else -> novaOffers.first().klass
        }
    )
    val firstPurchase = MutableLiveData(false)
    val classUpgradeDayPass = novaOffers.all { it.isClassUpgradeDayPass() } || novaOffers.isEmpty()
    /**
     * Reads acceptedTerms, whose delegate is declared above and so is already set up when this
     * runs.
     */
    val acceptedTermsLive: MutableLiveData<Boolean> = MutableLiveData(acceptedTerms)
    val selectedQuantity = MutableLiveData(0)

    /**
     * Surcharge is a toggle of its own: while it is set the Surcharge offers are bought, and the
     * selected class stays as it is.
     */
    val surchargeSelected = MutableLiveData(false)

    private val combinedSources = listOf(
        selectedPeriod,
        selectedClass,
        firstPurchase,
        acceptedTermsLive,
        promoCode,
        selectedQuantity,
        surchargeSelected
    )

    /** The options whose every change chooses the offers again ([onCouponsChanged]). */
    val optionStates: List<LiveData<*>> get() = combinedSources

    /** The server's message of the last offers request. */
    val offersState: LiveData<String> get() = messageLive

    /**
     * Posted when the chosen travellers and the offers found for them don't match, or a coupon
     * turns out invalid.
     */
    val TravellerCountMessageState: LiveData<String?> get() = errorMessage

    /** The summary line: how many persons and the price left to pay. */
    val priceState: LiveData<String> get() = summaryText

    /** The class the offers are looked up for: Surcharge while that toggle is set. */
    private val offerClass: ProductOptionsClass?
        get() = if (surchargeSelected.value == true) ProductOptionsClass.Surcharge else selectedClass.value

    /**
     * The first purchase shows the purchase hint; the stored flag is cleared when it shows, so it
     * shows once.
     */
    var preselectionFlag: Boolean
        get() = isFirstPurchase
        set(value) {
            isFirstPurchase = value
        }

    /** Class upgrade day passes are offered per traveller, so each passenger needs an offer of his own. */
    val shouldCheckMatchingPassenger: Boolean get() = classUpgradeDayPass

    /** The extras row's text: a dog day pass adds a dog, any other offer an extra. */
    val displayText: String
        get() = appContext.getString(
            if (novaOffers.firstOrNull()?.isDayPassDog() == true) R.string.add_dog else R.string.add_extra
        )

    // true when surcharge offers are mixed with other classes
    val surchargeOnly =
        novaOffers.any { it.klass == ProductOptionsClass.Surcharge } && novaOffers.any { it.klass != ProductOptionsClass.Surcharge }

    /**
     * Seeded from the first offer. loadNovaOffers later sets it to the requested start, or to now.
     */
    val validFromTime = MutableLiveData<Long?>(novaOffers.first().validFromTime)
    val validFromText = MutableLiveData<String>()
    val durationTextRes =
        if (novaOffers.first().durationUnit == DurationUnit.DAY) R.string.valid_for_day else R.string.valid_for_hour

    val selectedTravellers = MutableLiveData(initialTravellers ?: emptyList())

    val travellerTickets = MyObservableArrayList<TravellerTicketViewModel>()

    /** The description lines of the first chosen offer (at first: of the first offer). */
    val descriptionLines = MyObservableArrayList<DescriptionLineViewModel>()

    /** Whether the user pays with the bonus (kickback) balance. */
    val kickbackEnabled = MutableLiveData(false)

    val summaryText = MutableLiveData<String>()
    val proceedEnabled = MutableLiveData<Boolean>()

    private var isFirstPurchase by BooleanPreference("is first purchase", true)
    /**
     * While true, updateValidityText skips the checks for a missing or near start, and for hour
     * periods it always writes the start time.
     */
    var validityDisabled = false
    val messageLive = MutableLiveData<String>()

    val zonesFilter = MutableLiveData<MapZonesFilter?>(null)
    /**
     * The stops the ticket holds for (a local network or a short distance's destinations), the
     * stop it starts from and the title the map shows them under.
     */
    val stops = MutableLiveData<List<Stop>?>(null)
    val selectedStop = MutableLiveData<Stop?>(null)
    val stopTitle = MutableLiveData<String?>(null)
    val dayPassLabel = MutableLiveData<String?>(null)
    val extraInfo = MutableLiveData<Any?>(null)
    val mapSelection = MutableLiveData<Any?>(null)
    /**
     * Yields zonesFilter's value, or mapSelection's value when that is null.
     */
    val zonesState = CombinedLiveData(zonesFilter, mapSelection) { zonesFilter.value ?: mapSelection.value }

    /**
     * Emits whenever any of these sources changes, with no combining of values. The base class
     * collects it on the IO context from its init, while this constructor may still run: the
     * sources are read on the main thread, after it.
     */
    override fun buildPaymentFlow(): Flow<Any?> = flow {
        emitAll(withContext(Dispatchers.Main) { merge(
            selectedClass.asFlow(), selectedPeriod.asFlow(),
            selectedTravellers.asFlow(), validFromTime.asFlow(), firstPurchase.asFlow()
        ) })
    }

    /**
     * init runs after every property above. updateValidityText reads selectedPeriod, validFromTime
     * and validityDisabled, so they must already be set.
     */
    init {
        descriptionLines.replaceAll(
            novaOffers.first().descriptionHeaderLines.map {
                DescriptionLineViewModel(
                    appContext,
                    it,
                    true
                )
            }
        )

        updateValidityText()

        // Tickets are loaded only for an offer with a local network. A short-distance offer takes
        // the departure didok from the order parameters first and from the from-stop second; with
        // neither, no title is loaded.
        novaOffers.first().localNetwork?.let { localNetwork ->
            viewModelScope.launch {
                loadTickets(localNetwork)
            }
        }
        if (novaOffers.first().isShortDistance) {
            val didok = novaOrder.novaOrderParams.didokFrom ?: novaOrder.fromStop?.didok
            didok?.let {
                viewModelScope.launch {
                    StopTitleLoader(this@TicketsViewModel, it.toInt()).load()
                }
            }
        }
        if (classUpgradeDayPass)
            dayPassLabel.value = AppUtils.getAppContext().getString(R.string.classUpgradeInfo)
        // use initial zones filter
        zonesFilter.value = MapZonesFilter.fromOrder(novaOrder, novaOffers)
    }

    /**
     * Sum of the chosen offers' prices, or 0 when none are chosen.
     */
    override val offerPrice: Int? get() {
        return (novaOffers2.value ?: emptyList()).sumBy { it.offer.price }
    }

    /**
     * Only the first coupon counts. The value is null when there are no coupons; otherwise it is
     * that coupon's discount over all chosen offers.
     */
    override val couponDiscount: Int? get() {
        return (couponList.value?.firstOrNull())?.getDiscount(
            (novaOffers2.value
                ?: emptyList()).map { it.offer })
    }

    override val classTypeLiveData: MutableLiveData<ProductOptionsClass?> get() = selectedClass

    /**
     * Quantity wins over travellers. With a quantity above zero, one offer is looked up without a
     * traveller and repeated; otherwise each traveller gets his own offer, and travellers with
     * none are left out.
     */
    override fun onCouponsChanged() {
        val travellers = selectedTravellers.value ?: emptyList()
        val quantity = selectedQuantity.value ?: 0

        // Needs travellers or a quantity, some offers and a period. firstPurchase must also be
        // non-null, since it is unwrapped with !!.
        if ((travellers.isNotEmpty() || quantity != 0) && novaOffers.isNotEmpty() && selectedPeriod.value != null) {
            val travellerOffers = mutableListOf<TravellerOffer>()
            if (quantity > 0) {
                val offer = findOffer(
                    novaOffers,
                    offerClass,
                    selectedPeriod.value!!,
                    firstPurchase.value!!,
                    traveller = null,
                    durationInHours = durationOverride,
                    countMatters = classUpgradeDayPass
                )
                offer?.let { o ->
                    repeat(quantity) {
                        travellerOffers.add(
                            TravellerOffer(Traveller(ownerUuid = phoneNumberState.value?.uuid), o)
                        )
                    }
                }
            } else {
                for (traveller in travellers) {
                    val offer = findOffer(
                        novaOffers,
                        offerClass,
                        selectedPeriod.value!!,
                        firstPurchase.value!!,
                        traveller = traveller,
                        durationInHours = durationOverride,
                        countMatters = classUpgradeDayPass
                    )
                    offer?.let {
                        travellerOffers.add(
                            TravellerOffer(
                                traveller,
                                it
                            )
                        )
                    }
                }
            }

            // && binds tighter than ||. With firstPurchase true only persons count; with false
            // every traveller counts. For two persons and a dog this gives 2 or 3, and the number
            // of offers found must match.
            val validTravellers = travellers
                .filter { it.isPerson && firstPurchase.value!! || firstPurchase.value == false }
            // Applies only in traveller mode. On a mismatch it returns before novaOffers2, the
            // summary and the rows are touched.
            if (quantity == 0 && (travellerOffers.isEmpty() || travellerOffers.size != validTravellers.size)) {
                errorMessage.postValue(AppUtils.getAppContext().getString(R.string.ticket_not_available))
                return
            }

            novaOffers2.value = travellerOffers
            order.selectedTravellerOffers = travellerOffers

            // The full price is passed on as kickback use while kickbackEnabled is set, and 0
            // otherwise.
            bonusViewModel.updateKickbackUse((if (kickbackEnabled.value == true) (novaOffers2.value
                ?: emptyList()).sumBy { it.offer.price } else 0))

            updateDiscountText()

            updateTravellerOffers()
            // Singular text when there is at most one traveller and the quantity is at most one.
            // Otherwise the count is the quantity, or the summed quantities of rows with a
            // non-blank title: two persons plus a dog row of quantity 3 give 5 when every title is
            // non-blank.
            val count = if (travellers.size <= 1 && quantity <= 1)
                AppUtils.getAppContext()
                    .getString(
                        R.string.valid_for_person,
                        GeoUtils.formatAmount(retrieveRemainingPrice())
                    )
            else AppUtils.getAppContext().getString(
                R.string.valid_for_persons,
                if (quantity > 0) quantity else travellerTickets.filter { !it.title.isNullOrBlank() }.map { it.quantity }.sum(),
                GeoUtils.formatAmount(retrieveRemainingPrice())
            )
            summaryText.value = count

            // Proceeding follows only the accepted-terms LiveData.
            proceedEnabled.value = acceptedTermsLive.value

            novaOffers2.value?.firstOrNull()?.let { offer ->
                descriptionLines.replaceAll(
                    offer.offer.descriptionHeaderLines.map {
                        DescriptionLineViewModel(
                            appContext,
                            it,
                            true
                        )
                    }
                )
            }

            updateValidityText()
        } else {
            // Without travellers, offers or a period, the summary shows zero persons at zero price
            // and proceeding is off; novaOffers2 keeps its earlier value.
            val count = AppUtils.getAppContext().getString(R.string.valid_for_persons, 0, GeoUtils.formatAmount(0))
            summaryText.value = count
            proceedEnabled.value = false
            updateTravellerOffers()
        }
    }

    /**
     * Writes validFromText. It is the "at once" text when the start is missing or near now;
     * otherwise it is a date for day periods, or a time plus a label for hour periods.
     */
    private fun updateValidityText() {
        var text = ""
        if (!validityDisabled) {
            val startTimeMillis = novaOffers.first().validFromTime
            if (startTimeMillis == null) {
                validFromText.value =
                    AppUtils.getAppContext().getString(R.string.checkin_validity_at_once)
                return
            }
            // a start within ten minutes of now counts as "at once"
            val now = DateUtils2.getCalendar().timeInMillis
            // The window is 600,000 ms, ten minutes, on each side. A start at 12:05 gives 11:55 to
            // 12:15, so at 12:00 the text is "at once".
            val windowStart = startTimeMillis - (10 * 60 * 1000)
            val windowEnd = startTimeMillis + (10 * 60 * 1000)
            if (now in windowStart..windowEnd) {
                validFromText.value =
                    AppUtils.getAppContext().getString(R.string.checkin_validity_at_once)
                return
            }
        }

        // From here on validFromTime is read instead of the first offer's start. For an hour
        // period with validFromTime null, the text written is empty.
        val isDay = selectedPeriod.value?.durationUnit == DurationUnit.DAY
        if (isDay) {
            validFromTime.value?.let {
                text = DateUtils2.createLocalizedFormat().format(it)
            }
        } else {
            val validFromTimeValue = validFromTime.value
            val validityDisabled = validityDisabled

            if (validFromTimeValue != null) {
                val ftm = DateUtils2.getCalendar()
                ftm.timeInMillis = validFromTimeValue
                // Seconds and milliseconds are cleared on both calendars, so they are compared to
                // the minute. Calendar equality also compares calendar settings; both calendars
                // come from DateUtils2.getCalendar.
                ftm.set(Calendar.SECOND, 0)
                ftm.set(Calendar.MILLISECOND, 0)
                val now = DateUtils2.getCalendar()
                now.set(Calendar.SECOND, 0)
                now.set(Calendar.MILLISECOND, 0)

                text = if (now != ftm || validityDisabled) {
                    DateUtils2.createFormat(EventBusRegistry.timeFormatPattern).format(validFromTimeValue) +
                        " " +
                        AppUtils.getAppContext().getString(R.string.valid_date)
                } else
                    AppUtils.getAppContext().getString(R.string.checkin_validity_at_once)
            }
        }
        validFromText.value = text
    }

    /**
     * Makes one row for the first matching traveller, with the number of matches as its quantity,
     * so three dogs give one dog row of quantity 3. With no match it returns null.
     */
    fun findFirstTraveller(
        travellers: List<Traveller>,
        filter: (traveller: Traveller) -> Boolean
    ): TravellerTicketViewModel? =
        travellers.find(filter)?.let { createTravellerTicket(it, travellers.count(filter)) }

    /**
     * selectedPeriod and firstPurchase are unwrapped with !!, so both must be set. The price is
     * null when no offer matches the traveller.
     */
    private fun createTravellerTicket(
        traveller: Traveller,
        quantity: Int = 1
    ): TravellerTicketViewModel {
        val offer = findOffer(
            novaOffers,
            offerClass,
            selectedPeriod.value!!,
            firstPurchase.value!!,
            traveller = traveller,
            durationInHours = durationOverride,
            countMatters = classUpgradeDayPass
        )
        return TravellerTicketViewModel(
            getApplication(),
            traveller,
            validFromTime.value,
            offer?.price,
            quantity
        )
    }

    /**
     * Persons get one row each, followed by at most one dog row and one bicycle row holding their
     * counts. Nothing changes when selectedTravellers is null.
     */
    private fun updateTravellerOffers() {
        val travellerList = selectedTravellers.value ?: return
        val value = travellerList.filter { it.isPerson }.map { createTravellerTicket(it, 1) }.toMutableList()
        val dogVirtual = findFirstTraveller(travellerList) { it.type == TravellerType.DOG }
        dogVirtual?.let { value.add(it) }
        val bicycleVirtual = findFirstTraveller(travellerList) { it.type == TravellerType.BICYCLE }
        bicycleVirtual?.let { value.add(it) }
        travellerTickets.replaceAll(value)
    }

    /**
     * When purchase is set, the order is stored as a last purchase before the tickets are stored.
     * A ticket without an e-ticket clears the notification cache.
     */
    suspend fun saveTickets(
        ticketsResponse: TicketsResponse,
        purchase: Boolean
    ) {
        if (purchase) {
            shopPurchaseRepo.savePurchase(
                ShopLastPurchases(
                    order.novaOrderParams,
                    novaOffers.first().descriptionHeaderLines,
                    novaOffers.first().viaKey(novaOffers.isNotEmpty() && novaOffers.any { it.isCityTicket() }),
                    durationOverride,
                    orderType()
                )
            )
        }
        if (ticketsResponse.tickets.any { !it.hasETicket }) {
            notificationRepository.clearCache()
        }
        if (TestTasksActivity.switchOn2) {
            ticketsResponse.tickets.forEach {
                // validFrom must be non-null here; each ticket's validUntil becomes 30,000 ms (30
                // seconds) after it.
                it.validUntil = it.validFrom!! + 30000
            }
        }
        preferencesRepository.addTickets(ticketsResponse.tickets)
    }

    /**
     * Returns false when the fetch yields nothing or the promo code is invalid, and true
     * otherwise, including the count mismatch, which leaves the offers unchanged.
     */
    suspend fun loadNovaOffers(
        startTimeMillis: Long?,
        requestedStartTimeChanged: Boolean
    ): Boolean {
        // valid_from is set from startTimeMillis or removed, so a null start fetches from now.
        startTimeMillis?.let {
            order.requestParams["valid_from"] = startTimeMillis.toString()
        } ?: order.requestParams.remove("valid_from")
        val offersResponse = NovaOffersParams.fetchNovaOffers(
            if (classUpgradeDayPass)
                bonusViewModel.applyAuthToMap(order.requestParams)
            else
                order.requestParams
        ) ?: return false

        offersResponse.message?.let {
            messageLive.value = it
        }

        // The new offers keep only the relation group whose key matches the current first group,
        // or all of them when no group matches.
        val key = OfferUtils.groupOffersByRelation(null, novaOffers).firstOrNull()?.groupKey

        val newOffers =
            OfferUtils.groupOffersByRelation(null, offersResponse.offers).find { it.groupKey == key }?.offers
                ?: offersResponse.offers
        // When the start time has changed, only offers like a current one are kept. Three current
        // offers against two matches give the message "3 <> 2" and return before the list is
        // changed.
        val newOffers2 =
            if (requestedStartTimeChanged) newOffers.filter { v1 -> novaOffers.any { v1.isSameOffer(it) } } else newOffers

        if (novaOffers.size != newOffers2.size && requestedStartTimeChanged) {
            errorMessage.postValue("Internal error, dissimilar offers amount found - ${novaOffers.size} <> ${newOffers2.size}")
            clearCoupons()
            return true
        }

        // The list passed to the constructor is changed in place, not replaced.
        novaOffers.clear()
        novaOffers.addAll(newOffers2)
        validFromTime.value = startTimeMillis ?: DateUtils2.getCalendar().timeInMillis
        updateValidityText()
        // Having no promo code counts as valid. An invalid code clears the coupons and skips
        // onCouponsChanged.
        val couponValid = promoCode.value?.let { submitPromoCode(OrderType.TICKET, it) } ?: true
        if (!couponValid) {
            errorMessage.postValue(AppUtils.getAppContext().getString(R.string.coupon_invalid))
            clearCoupons()
            return false
        }
        onCouponsChanged()
        return true
    }

    /**
     * Adds dogCount dogs and bicycleCount bikes owned by the phone number's uuid, orders the list
     * as bikes, dogs, then the given travellers, keeps only those an offer is available for, and
     * recomputes.
     */
    fun fillTravellers(
        listTT: List<Traveller>,
        dogCount: Int,
        bicycleCount: Int
    ) {
        val list1 = List(dogCount) {
            Traveller(
                type = TravellerType.DOG,
                ownerUuid = phoneNumberState.value?.uuid
            )
        }
        val list2 = List(bicycleCount) {
            Traveller(
                type = TravellerType.BICYCLE,
                ownerUuid = phoneNumberState.value?.uuid
            )
        }

        selectedTravellers.value =
            (list2 + (list1 + listTT)).filter {
                isOfferAvailable(
                    novaOffers,
                    offerClass,
                    selectedPeriod.value,
                    it,
                    durationOverride,
                    classUpgradeDayPass
                )
            }
        onCouponsChanged()
    }

    /**
     * The traveller sheet's result: the persons, and the dog and bike counts (0 when missing), as
     * the sheet hands them back. The offers are asked again for these persons and for a dog or bike
     * of each count, each an offer of his own (his fare), as the trip's ticket options ask them, and
     * then matched to them.
     */
    fun onTravellersSelected(result: Bundle) {
        @Suppress("DEPRECATION")
        val travellers = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            result.getParcelableArrayList<Traveller>("BUNDLE_TRAVELLERS")
        } else {
            result.getParcelableArrayList("BUNDLE_TRAVELLERS", Traveller::class.java)
        }
        if (travellers != null) {
            viewModelScope.launch {
                val owner = phoneNumberState.value?.uuid
                val companions = List(result.getInt("BUNDLE_BIKES", 0)) { Traveller(type = TravellerType.BICYCLE, ownerUuid = owner) } +
                    List(result.getInt("BUNDLE_DOGS", 0)) { Traveller(type = TravellerType.DOG, ownerUuid = owner) }
                // matches requires the whole key to fit. traveller0 and traveller12age are
                // removed, while travellers stays because a digit must follow "traveller".
                order.requestParams.keys.removeAll { Regex("traveller\\d+\\w*").matches(it) }
                NovaOffersParams.addTravellerParams(travellers + companions, order.requestParams)
                // Set before the reload because loadNovaOffers ends in onCouponsChanged, which
                // reads it. fillTravellers then filters the same list against the new offers; its
                // counts are 0 because the companions are already in the list.
                selectedTravellers.value = companions + travellers
                // A missing or non-numeric valid_from turns into null, which fetches from now.
                loadNovaOffers(order.requestParams["valid_from"]?.toString()?.toLongOrNull(), false)
                fillTravellers(companions + travellers, 0, 0)
            }
        }
    }

    /** Submits a promo code; [loading] is set while the request runs. */
    fun onCouponAdded(code: String) {
        // loading is reset in finally even if the submission throws, and the submission's result
        // is not used here.
        viewModelScope.launch {
            loading.value = true
            try {
                submitPromoCode(OrderType.TICKET, code)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Reloads the offers from [validFrom] (null: now); with [sameOffers] only offers like the
     * current ones are kept ([loadNovaOffers]).
     */
    suspend fun updateValidFrom(validFrom: Long?, sameOffers: Boolean) = loadNovaOffers(validFrom, sameOffers)

    /**
     * Null when there are no settings, no urls, or no termsEtickets entry.
     */
    suspend fun fetchTermsUrl(): String? =
        tokenRepository.getSettings()?.urls?.get("termsEtickets")
}
