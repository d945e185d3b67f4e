/*
 * Base view model for ordering tickets, subscriptions and sponsoring, covering coupons, the
 * kickback bonus, travellers and the preorder that pays for them. Subclasses supply orderType()
 * and a payment flow, and each emission of that flow clears the discount message. The LiveData
 * chain runs from couponList to couponsValid to couponsUsable. canProceed then combines
 * discountText, couponCount, novaOffers2 and the remaining price to decide whether payment may go
 * ahead. submitPromoCode fills couponList. buildPaymentParams turns the holder, travellers,
 * coupons and payment method into preorder parameters, and scheduleRetry and retryPreorder poll
 * for the resulting tickets.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPostFinanceCard
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.formatAmount
import ch.mnc.zvv.oneapp.extensions.ioContext
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.api.ApiError
import app.api.interceptor.ApiClient
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.PaymentUtils
import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import app.context.AppUtils
import di.lazyResolve
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class AbstractOrderViewModel(
    application: Application,
    novaOffers: List<NovaOffer>,
    val order: NovaOrder
) :
    OffersViewModel(application, novaOffers) {
    /** Offers in detailed form */
    val novaOffers2 = MutableLiveData<List<TravellerOffer>>(listOf())
    /**
     * Holds the last submitted promo code, and clearCoupons resets it to null.
     */
    val promoCode = MutableLiveData<String?>()
    val couponList = MutableLiveData<List<Coupon>>(listOf())
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val receiptEmail = ObservableField<Any>()
    /**
     * When true, buildPaymentParams adds immediate_validity to the preorder parameters.
     */
    internal val tokenBased = MutableLiveData<Boolean>()
    /**
     * Resolved on the first read of bonusViewModel, which the init block already does by resetting
     * kickbackUse.
     */
    private val bonusViewModelLazy: Lazy<BonusViewModel2> = lazyResolve(BonusViewModel2::class.java)
    val classSelected = MutableLiveData(false)
    open val classTypeLiveData: MutableLiveData<ProductOptionsClass?>
        = MutableLiveData()
    /**
     * An empty coupon list maps to true, because all() on no elements is true. Without a selected
     * offer, any coupon makes the result false.
     */
    val couponsValid = couponList.map {
        it?.all { coupon ->
            order.selectedNovaOffer?.let {
                coupon.verify(it, productClass)
            } ?: false
        } ?: false
    }
    /**
     * Requires both valid coupons and, for two or more traveller offers, enough kickback balance
     * to cover their summed prices.
     */
    val couponsUsable = couponsValid.map {
        it && isBalanceSufficient()
    }
    val couponCount = couponList.map { it.size }
    /**
     * True once both couponCount and novaOffers2 have a value.
     */
    val canSubmit = CombinedLiveData(couponCount, novaOffers2) {
        it.all { value -> value != null }
    }
    @JvmField
    val discountText = MutableLiveData<Int>()
    val canProceed = CombinedLiveData(discountText, couponCount, novaOffers2) {
        // Until all three sources have a value, payment stays blocked.
        if (!it.all { value -> value != null }) return@CombinedLiveData false

        // Blocks when coupons are present but the discount is below the remaining price. For
        // example, discount 300 against a remaining price of 700 with one coupon gives false.
        if (discountText.value!! < retrieveRemainingPrice() && couponCount.value!! > 0) return@CombinedLiveData false
        // A discount exactly equal to the remaining price is refused when more than one traveller
        // offer is in the order.
        if (discountText.value!! == retrieveRemainingPrice() && novaOffers2.value!!.size > 1) return@CombinedLiveData false

        // Otherwise follows couponsUsable, and a null value counts as false.
        couponsUsable.value == true
    }
    val discountMessage = MutableLiveData<String?>(null)
    val promoError = MutableLiveData(false)
    /**
     * Persisted as CLASS_1, CLASS_2 or CLASS_UNKNOWN. retryPreorder writes it and productClass
     * reads it.
     */
    private var classSelection by IntPreference("class selection", CLASS_UNKNOWN)
    /** The receipt goes by email when the user chose automatic invoices. */
    private val isReceiptEmailEnabled by BooleanPreference("automatic invoice", false)
    private val userLoader get() = this

    /**
     * Starts with no offers, so only the order's selected offer drives prices and coupons.
     */
    constructor(application: Application, order: NovaOrder) : this(
        application,
        ArrayList(),
        order
    )

    init {
        viewModelScope.launch {
            // The user must finish loading before the holder's email can be read, so this waits
            // inside a coroutine.
            if (isReceiptEmailEnabled) {
                userLoader.awaitUserLoaded()
                receiptEmail.set(phoneNumberState.value?.email)
            }
        }
        // Resets the bonus amount so that none carries over from an earlier order.
        bonusViewModel.kickbackUse = 0
        viewModelScope.launch(ioContext) {
            buildPaymentFlow().collect {
                // postValue is used because this collector runs on ioContext rather than on the
                // main thread.
                discountMessage.postValue(null)
            }
        }
    }

    internal abstract fun orderType(): OrderType

    abstract fun buildPaymentFlow(): Flow<Any?>

    /**
     * Leaves params unchanged when the setting is off or the holder has no email.
     */
    internal suspend fun addReceiptEmail(params: MutableMap<String, Any?>) {
        if (isReceiptEmailEnabled) {
            userLoader.awaitUserLoaded()
            phoneNumberState.value?.email?.let { email ->
                params["receipt_email"] = email
            }
        }
    }

    /** Polls for the tickets, doubling the delay after each failed attempt. */
    internal suspend fun retryPreorder(
        delayMillis: Long,
        preorderResponse: PreorderResponse,
        loading: ObservableBoolean
    ): TicketsResponse? {
        // Set only by the error handler, so that the retry happens after callWithApiErrors
        // returns.
        var hadError = false

        val response = callWithApiErrors(
            {
                FetchTicketsLambda(this, preorderResponse)()
            },
            {
                // Status 425 marks the tickets as not ready, so another attempt follows. Any other
                // error stops the loading indicator, and the returned flag goes back to
                // callWithApiErrors.
                if (it.code() == 425) {
                    hadError = true
                } else {
                    loading.set(false)
                }
                hadError
            }
        )
        // Called from scheduleRetry, the waits run 2000, 4000, 8000 ms and so on, with no cap on
        // the number of attempts.
        if (hadError) {
            delay(delayMillis)
            return retryPreorder(delayMillis.times(2), preorderResponse, loading)
        }
        // The server reported the phone number token as obsolete, so both the registered number
        // and its token are dropped.
        if (response?.phoneNumberTokenObsolete == true) {
            clearRegisteredPhoneNumber()
            clearPhoneNumberToken()
        }
        response?.tickets?.firstOrNull()?.klass?.let {
            classSelection = when (it) {
                ProductOptionsClass.Class1 -> CLASS_1
                ProductOptionsClass.Class2 -> CLASS_2
                else -> CLASS_UNKNOWN
            }
        }
        // Runs after the ticket check, so a multicard class overrides the first ticket's class
        // when both are present.
        response?.multicard?.klass?.let {
            classSelection = when (it) {
                ProductOptionsClass.Class1 -> CLASS_1
                ProductOptionsClass.Class2 -> CLASS_2
                else -> CLASS_UNKNOWN
            }
        }
        return response
    }

    internal suspend fun scheduleRetry(
        preorderResponse: PreorderResponse,
        loading: ObservableBoolean
    ) = run {
        // A short pause before the first fetch, followed by the doubling polls that start at 2000
        // ms.
        delay(300)
        retryPreorder(2000, preorderResponse, loading)
    }

    /**
     * With fewer than two traveller offers this is always true. For example, offers priced 500 and
     * 700 against a balance of 1000 sum to 1200 and give false, and a missing balance counts as 0.
     */
    fun isBalanceSufficient(): Boolean {
        if ((novaOffers2.value ?: listOf()).size >= 2) {
            val currentAmount = bonusViewModel.kickbackInfo?.currentMonthBalance ?: 0
            val offersSum = (novaOffers2.value ?: listOf()).sumOf { it.offer.price }
            if (currentAmount < offersSum) {
                return false
            }
        }
        return true
    }

    internal suspend fun buildPaymentParams(
        orderType: OrderType,
        paymentMethod: PaymentMethod?,
        order: NovaOrder
    ): PreorderResponse? {
        var params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
            // Requires the holder to be loaded; the !! throws otherwise.
            val holder = phoneNumberState.value!!
            holder.customerNumber?.let {
                put("customer_number", it)
            }
            put("buyer_firstname", holder.firstname)
            put("buyer_lastname", holder.lastname)
            holder.birthdate?.let {
                put("buyer_birthdate", it.toLong())
            }
            if (paymentMethod != null) {
                // Sends the alias for every method except CembraPay on a subscription order.
                if (
                    paymentMethod.aliasPaymentMethod.type != PaymentMethodType.CEMBRA_PAY ||
                    paymentMethod.aliasPaymentMethod.type == PaymentMethodType.CEMBRA_PAY &&
                    orderType != OrderType.ABO
                ) {
                    put("alias", paymentMethod.aliasPaymentMethod.alias.toString())
                }
                // Only saved cards and PostFinance cards carry an expiry date; other methods yield
                // null here.
                val card = paymentMethod.aliasPaymentMethod as? SavedCard ?: paymentMethod.aliasPaymentMethod as? SavedPostFinanceCard
                put("expiry_month", card?.cardExpiryDate?.month.toString())
                put("expiry_year", card?.cardExpiryDate?.year.toString())
            } else {
                // With no payment method, the server is asked to create an alias.
                put("generate_alias", true)
            }
            when (orderType) {
                OrderType.ABO -> {
                    // A subscription has a single person, index 0, taken from the selected offer
                    // and its first traveller offer.
                    put("person0_offerids", order.selectedNovaOffer!!.id)
                    order.selectedTravellerOffers?.firstOrNull()?.let {traveller ->
                        traveller.traveller?.let { user ->
                            put("person0_firstname", user.firstname)
                            put("person0_lastname", user.lastname)
                            put("person0_birthdate", user.birthdate!!)
                            put("person0_mainuser", user.uuid == holder.uuid)
                            // Requires receiptEmail to be set before a subscription order; the !!
                            // throws otherwise.
                            put("receipt_email", receiptEmail.get()!!)
                            user.technicalId?.let {
                                put("person0_tkid", it)
                            }
                            couponList.value?.firstOrNull()?.let {
                                put("person0_coupon", it.userCode)
                            }
                            PaymentUtils.putPaymentMethods(this, false, user, paymentMethod)
                            if (PaymentUtils.isCembraPayAllowed(false, user)) {
                                PaymentUtils.putByjunoData(this, user, true, order)
                                order.productSubType?.let {
                                    put("by_juno_data_refno3", it.name)
                                }
                                put("intrumRiskOwner", "IJ")
                            }
                        }
                    }
                }

                OrderType.TICKET, OrderType.COMMUTER, OrderType.MULTICARD -> {
                    val travellers = travellerRepository.loadTravellers()
                    // Each traveller offer becomes a numbered block of person fields: person0_...,
                    // person1_... and so on.
                    novaOffers2.value.orEmpty().forEachIndexed { index, travellerOffer ->
                        val user = if (travellerOffer.traveller.ownerUuid == null) {
                            travellerOffer.traveller
                        } else {
                            travellers.first { it.uuid == travellerOffer.traveller.ownerUuid }
                        }
                        put("person${index}_offerids", travellerOffer.offer.id)
                        put("person${index}_firstname", user.firstname)
                        put("person${index}_lastname", user.lastname)
                        put("person${index}_birthdate", user.birthdate!!)
                        put("person${index}_mainuser", user.uuid == holder.uuid)
                        user.technicalId?.let {
                            put("person${index}_tkid", it)
                        }
                        // Each offer gets the first coupon whose product numbers include that
                        // offer's product.
                        couponList.value?.find {
                            it.productNumbers.contains(travellerOffer.offer.productNumber)
                        }?.let {
                            put("person${index}_coupon", it.userCode)
                        }
                        PaymentUtils.putPaymentMethods(this, false, user, paymentMethod)
                        if (PaymentUtils.isCembraPayAllowed(false, user)) {
                            PaymentUtils.putByjunoDataWithDefaults(this, user, order = order)
                        }
                    }
                    addReceiptEmail(this)
                }

                OrderType.SPONSORING -> {
                    // Sponsoring uses un-indexed keys and the holder's own data rather than a
                    // traveller.
                    put("offerid", order.selectedNovaOffer!!.id)
                    couponList.value?.firstOrNull()?.let {
                        put("coupon", it.userCode)
                    }
                    PaymentUtils.putPaymentMethods(this, false, holder, paymentMethod)
                    if (PaymentUtils.isCembraPayAllowed(false, holder)) {
                        PaymentUtils.putByjunoDataWithDefaults(this, holder, order = order)
                    }
                    addReceiptEmail(this)
                }
                else -> {}
            }
            // HTA methods also need the halftax plus access token in the request.
            if (paymentMethod?.isHTA() == true) {
                HalftaxPlusStore.addAccessToken(this)
            }
            put("token_based_transaction", true)
            if (tokenBased.value == true) {
                put("immediate_validity", true)
            }
        }
        // When payment is allowed, the bonus view model may replace the whole map with an
        // authorised version, so params is a var.
        if (canPayLiveData.value == true) {
            params = bonusViewModel.applyAuthToMap(params)
        }
        // Returns null when the call fails, as handled by callWithApiErrors.
        return callWithApiErrors({ PreorderTicketsCall(this, params)() })
    }

    abstract fun onCouponsChanged()

    /**
     * Shows the kickback amount as a discount line. promoError becomes true whenever a positive
     * kickback amount is in use.
     */
    internal fun updateDiscountText() {
        bonusViewModel.kickbackUse?.let {
            discountMessage.value = "- " + AppUtils.appContext.getString(
                R.string.bonus_x_euro_discount,
                formatAmount(31, it)
            )
        }
        promoError.value = (bonusViewModel.kickbackUse ?: 0) > 0
    }

    /**
     * A coupon discount takes priority, and the result is floored at 0. For example, price 1000
     * with discount 1200 gives 0. Without a coupon but with payment allowed, kickback 300 gives
     * 700, and no price gives 0.
     */
    fun retrieveRemainingPrice(): Int {
        offerPrice?.let { price ->
            couponDiscount?.let {
                return Integer.max(0, price - it)
            }
            if (canPayLiveData.value == true) {
                bonusViewModel.kickbackUse?.let {
                    return price - it
                }
            }
            return price
        }
        return 0
    }

    val remainingPrice: Int
        get() = retrieveRemainingPrice()

    /** Preorders without a payment method (nothing left to pay) and hands the response on. */
    suspend fun preorder(onSuccess: (PreorderResponse) -> Unit) {
        buildPaymentParams(orderType(), null, order)?.let(onSuccess)
    }

    /** Refreshes the kickback balance and discount, then reports the new remaining price. */
    suspend fun reload(onPrice: (Int) -> Unit) {
        bonusViewModel.fetchKickbackInfo()
        // Must follow fetchKickbackInfo so the usable amount is computed from the fresh balance.
        bonusViewModel.updateKickbackUse(offerPrice ?: 0)
        updateDiscountText()
        onPrice(retrieveRemainingPrice())
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun couponsProvider(params: Map<String, Any?>): List<Coupon> =
        ApiClient.api.getCoupons(params.filterValues { it != null } as Map<String, Any>)

    fun clearCoupons() {
        promoCode.value = null
        couponList.value = listOf()
    }

    /**
     * Subclasses may replace the payment gate. By default, payment is allowed exactly when
     * canProceed is true.
     */
    open val canPayLiveData
        get() = canProceed

    internal open val offerPrice: Int?
        get() = order.selectedNovaOffer?.price

    /**
     * Only the first coupon counts toward the discount. The result is null without a selected
     * offer or without any coupon.
     */
    open val couponDiscount: Int?
        get() = order.selectedNovaOffer?.let { offer ->
            couponList.value?.firstOrNull()?.getDiscount(
                offer.price,
                offer.productNumber
            )
        }

    val bonusViewModel: BonusViewModel2
        get() = bonusViewModelLazy.value

    /**
     * Anything other than first class, including an unknown selection, maps to second class.
     */
    val productClass: ProductOptionsClass
        get() {
            return if (classSelection == CLASS_1)
                ProductOptionsClass.Class1
            else
                ProductOptionsClass.Class2
        }

    internal suspend fun submitPromoCode(orderType: OrderType, promoCode: String): Boolean {
        // Stored first, so the code stays visible even if the lookup fails.
        this.promoCode.value = promoCode
        val params = mutableMapOf<String, Any?>(
            "user_code" to promoCode,
        ).apply {
            when (orderType) {
                OrderType.TICKET, OrderType.COMMUTER, OrderType.MULTICARD -> {
                    // Offers are grouped by product and by offer id and counted. Two offers of
                    // product P1 and one of P2 give "P1/2,P2/1".
                    novaOffers2.value?.let {
                        val productList =
                            it.groupBy { it.offer.productNumber }
                                .map {
                                    "${it.key}/${it.value.size}"
                                }
                        put(
                            "productNumbersAndAmounts",
                            productList.joinToString(",")
                        )
                        val offerIdList =
                            it.groupBy { it.offer.id }
                                .map {
                                    "${it.key}/${it.value.size}"
                                }
                        put(
                            "offerIdsAndAmounts",
                            offerIdList.joinToString(",")
                        )
                    }
                }

                // A subscription or sponsoring order always has exactly one unit of the selected
                // offer.
                OrderType.ABO -> {
                    put(
                        "productNumbersAndAmounts",
                        "${order.selectedNovaOffer!!.productNumber}/1"
                    )
                    put(
                        "offerIdsAndAmounts",
                        "${order.selectedNovaOffer!!.id}/1"
                    )
                }

                OrderType.SPONSORING -> {
                    put(
                        "productNumbersAndAmounts",
                        "${order.selectedNovaOffer!!.productNumber}/1"
                    )
                    put(
                        "offerIdsAndAmounts",
                        "${order.selectedNovaOffer!!.id}/1"
                    )
                }
                else -> {}
            }
            phoneNumberState.value?.customerNumber?.let {
                put("customer_number", it)
            }
            classTypeLiveData.value?.let {
                put("class_type", it.name)
            }
        }

        val coupons: List<Coupon>? =
            callWithApiErrors({
                couponsProvider(params)
            })
        // Read back for analytics. It is null for order types that set no product list.
        val productNumbers = params["productNumbersAndAmounts"]
        return if (coupons != null) {
            AnalyticsHelper.trackEvent(
                "TechnicalAction",
                "end promocode submission",
                mapOf(
                    "from" to orderType,
                    "products" to productNumbers,
                    "success" to "true",
                    "promo_code" to promoCode,
                )
            )
            // The list is set before onCouponsChanged so the subclass sees the new coupons.
            couponList.value = coupons
            onCouponsChanged()
            true
        } else {
            AnalyticsHelper.trackEvent(
                "TechnicalAction",
                "end promocode submission",
                mapOf(
                    "from" to orderType,
                    "products" to productNumbers,
                    "success" to "false",
                    "promo_code" to promoCode,
                )
            )
            // A failed lookup leaves couponList as it was.
            false
        }
    }

    companion object {
        /**
         * The stored default until an order reveals a class, and public so other code can compare
         * against it.
         */
        const val CLASS_UNKNOWN = -1
        private const val CLASS_1 = 1
        private const val CLASS_2 = 2
    }
}

/** A coupon applies to an offer whose product it names. */
private fun Coupon.verify(offer: NovaOffer, productClass: ProductOptionsClass) =
    productNumbers.contains(offer.productNumber)

/**
 * Same expiry lookup as for the payment method above, limited to the two card types that carry a
 * date.
 */
private val SavedPaymentMethod.cardExpiryDate
    get() = (this as? SavedCard)?.cardExpiryDate ?: (this as? SavedPostFinanceCard)?.cardExpiryDate

/** The HTTP status of an error built from a non-JSON error body ("HTTP425"), else null. */
private fun ApiError.code() = type.removePrefix("HTTP").toIntOrNull()
