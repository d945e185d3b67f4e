/*
 * Holds the purchase state shared by nova order screens: traveller offers, coupons, bonus use and
 * receipt e-mail, from which it derives the price to charge. Subclasses provide a flow of
 * selections through stateFlow or observeOffers, and each emission calls their onOffersUpdated on
 * the main thread; a successful promo code calls it too. buildPaymentParams turns the order and
 * payment method into the parameter map sent to the token purchase, and pollTickets fetches the
 * tickets for a PreorderResponse, storing the travel class in a preference that classSelection2
 * reads back. The combinedState flag decides, in both the price and the parameters, whether the
 * bonus is applied.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPostFinanceCard
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2 as BonusCalculator
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.PaymentUtils
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import formatting.PriceFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import app.api.interceptor.ApiClient

abstract class PurchaseOptionsViewModel(application: Application, novaOffers: List<NovaOffer>, val novaOrder: NovaOrder) : NovaOfferMainInfoViewModel(application, novaOffers) {

    /**
     * Passes an empty offer list, so the combinedState predicate, which captures that constructor
     * list, is always false for objects built this way.
     */
    constructor(application: Application, order: NovaOrder) : this(application, ArrayList(), order)

    val travellerOffers: MutableLiveData<List<TravellerOffer>> = MutableLiveData(emptyList())
    val coupons: MutableLiveData<List<Coupon>> = MutableLiveData(emptyList())
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    open val productOptionsClassLive: LiveData<ProductOptionsClass?> = MutableLiveData()
    val receiptEmail: ObservableField<String> = ObservableField()
    val immediateValidity: MutableLiveData<Boolean> = MutableLiveData()
    val bonusRepository: BonusCalculator by KoinJavaComponent.inject<BonusCalculator>(BonusCalculator::class.java)
    /**
     * Both derived values follow coupons; for coupons with user codes A and B the summary is "A,
     * B" and the code list is [A, B].
     */
    val couponSummary: LiveData<String> = coupons.map { list -> list.joinToString(", ") { coupon -> coupon.userCode } }
    val couponCodes: LiveData<List<String>> = coupons.map { list -> list.map { coupon -> coupon.userCode } }
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * True only when loadingState is true, no coupon code is present and the constructor offer
     * list is non-empty; totalPrice and buildPaymentParams use it to decide whether the bonus is
     * deducted or added.
     */
    open val combinedState: CombinedLiveData = CombinedLiveData(
            arrayOf<LiveData<*>>(loadingState, couponCodes, travellerOffers)
    ) {
        loadingState.value == true && couponCodes.value.isNullOrEmpty() && novaOffers.isNotEmpty()
    }
    val discountText: MutableLiveData<String?> = MutableLiveData(null)
    val bonusAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Stored under the key "class selection" with -1 meaning unset; pollTickets writes 1, 2 or -1.
     */
    private var classSelection: Int by IntPreference("class selection", -1)
    val classSelection2: ProductOptionsClass
        get() {
            val sel = classSelection
            // Only 1 maps to Class1; 2 and the unset value -1 both give Class2.
            return if (sel == 1) {
                ProductOptionsClass.Class1
            } else {
                ProductOptionsClass.Class2
            }
        }

    init {
        // Dispatched, so the subclass's flows exist when it starts.
        viewModelScope.launch(Dispatchers.Main) {
            observeOffers().collect { onOffersUpdated() }
        }
        // Resets the bonus use before the background update starts, so the first discount text and
        // bonusAvailable reflect zero.
        bonusRepository.kickbackUse = 0
        viewModelScope.launch(CoroutineDispatchers.background()) {
            updateDiscountText()
        }
    }

    // Polls the tickets of the preorder, doubling the delay after every timeout.
    @Suppress("UNCHECKED_CAST")
    suspend fun pollTickets(requestId: Long, request: PreorderResponse?, refreshAllowed: ObservableBoolean?): TicketsResponse? {
        // Set by the error handler given to callWithApiErrors, which also lets the user refresh
        // and returns true.
        var timeout = false
        val res = CoroutineDispatchers.callWithApiErrors({
            preloadPayManager.loadTickets(request)
        }) {
            timeout = true
            refreshAllowed?.set(true)
            true
        }
        if (timeout) {
            // requestId is the wait in milliseconds; starting from delayedPollTickets it waits
            // 2000, then 4000, then 8000 ms across successive failed attempts.
            delay(requestId)

            return pollTickets(requestId * 2, request, refreshAllowed)
        }
        if (res != null && res.phoneNumberTokenObsolete) {
            clearRegisteredPhoneNumber()
            clearPhoneNumberToken()
        }
        // Ticket class and multicard class are both stored; when a response has both, the
        // multicard class is written last and is the one kept.
        res?.tickets?.firstOrNull()?.klass?.let {
            classSelection = when (it) {
                ProductOptionsClass.Class1 -> 1
                ProductOptionsClass.Class2 -> 2
                else -> -1
            }
        }
        res?.multicard?.klass?.let {
            classSelection = when (it) {
                ProductOptionsClass.Class1 -> 1
                ProductOptionsClass.Class2 -> 2
                else -> -1
            }
        }
        return res
    }

    /**
     * Waits 300 ms before the first request, then polls with a 2000 ms initial back-off.
     */
    suspend  fun delayedPollTickets(request: PreorderResponse?, refreshAllowed: ObservableBoolean?): TicketsResponse? {
        delay(300)
        return pollTickets(2000, request, refreshAllowed)
    }

    /** The selections whose changes update the offers; none unless a subclass has some. */
    open val stateFlow: Flow<Any?> = emptyFlow()

    /**
     * With the default emptyFlow the collection in init ends at once, so onOffersUpdated is never
     * called from there.
     */
    open fun observeOffers(): Flow<Any?> = stateFlow

    /** The ticketing calls of the purchase: tickets of a preorder, the token purchase and the promo code. */
    private val preloadPayManager = object {
        suspend fun loadTickets(request: PreorderResponse?) =
            ApiClient.api.getTickets(request!!.transactionAccessToken, loadState.value?.userId)

        suspend fun purchaseUsingToken(params: Map<String, Any?>) = ApiClient.api.preorderTickets(totalPrice, params)

        @Suppress("UNCHECKED_CAST")
        suspend fun submitPromoCode(params: Map<String, Any?>) =
            ApiClient.api.getCoupons(params.filterValues { it != null } as Map<String, Any>)
    }

    open val totalPrice: Int
        get() {
            // A coupon takes precedence over the bonus. With a price of 2500 and a coupon discount
            // of 500 the result is 2000. Without a coupon, if combinedState is true and
            // kickbackUse is 300, the result is 2200.
            val selectedNovaOffer = novaOrder.selectedNovaOffer ?: return 0
            var price = selectedNovaOffer.price

            coupons.value?.firstOrNull()?.let {
                return price - it.getDiscount(price, selectedNovaOffer.productNumber)
            }

            if (combinedState.value == true) {
                bonusRepository.kickbackUse?.toInt()?.let {
                    return price - it
                }
            }

            return price
        }
    val isBalanceSufficient: Boolean
        get() {
            val offers = travellerOffers.value ?: emptyList()
            // Only with two or more offers is the main user's current month balance (0 when no
            // kickback info) compared with the sum of all offer prices. For prices 1200 and 800
            // and a balance of 1500, 1500 < 2000 gives false.
            if (offers.size >= 2) {
                val forMainUser = bonusRepository.kickbackInfo
                val balanceMainUser: Int = forMainUser?.currentMonthBalance ?: 0
                var totalBalanceSecondary = 0
                (travellerOffers.value ?: emptyList()).forEach {
                    totalBalanceSecondary += it.offer.price
                }
                return balanceMainUser >= totalBalanceSecondary
            } else return true
        }

   suspend fun buildPaymentParams(types: OrderType, paymentOption: MutableLiveData<PaymentMethod>, cvvForMulti: Boolean, order: NovaOrder): Any? {

        val user = loadState.value!!
        // A LinkedHashMap keeps the parameters in insertion order; it may be replaced by
        // applyAuthToMap later.
        var params: MutableMap<String, Any?> = LinkedHashMap()
        user.customerNumber?.let { c ->  params["customer_number"] = c}

        params["buyer_firstname"] = user.firstname
        params["buyer_lastname"] = user.lastname
        user.birthdate?.let {
            params["buyer_birthdate"] = (it)
        }

        if (paymentOption.value != null) {
            // A Cembra Pay alias is sent only for non-ABO orders; any other saved method always
            // sends its alias.
            if (paymentOption.value?.aliasPaymentMethod?.type == PaymentMethodType.CEMBRA_PAY) {
                if (paymentOption.value?.aliasPaymentMethod?.type == PaymentMethodType.CEMBRA_PAY && types != OrderType.ABO) {
                    params["alias"] = "${paymentOption.value!!.aliasPaymentMethod.alias}"
                }
            } else {
                params["alias"] = "${paymentOption.value!!.aliasPaymentMethod.alias}"
            }
            val card = paymentOption.value!!.aliasPaymentMethod

            // The expiry comes from a SavedCard or a SavedPostFinanceCard; for any other type the
            // interpolated null becomes the text "null".
            params["expiry_month"] = "${(card as? SavedCard)?.cardExpiryDate?.month ?: (card as? SavedPostFinanceCard)?.cardExpiryDate?.month}"

            params["expiry_year"] = "${(card as? SavedCard)?.cardExpiryDate?.year ?: (card as? SavedPostFinanceCard)?.cardExpiryDate?.year}"

        }else params["generate_alias"] = (true)

        when (types) {
            OrderType.TICKET -> {
                params["person0_offerids"] = order.selectedNovaOffer!!.id
                // Only the first selected traveller is sent, as person0; receiptEmail must be set
                // here or the !! throws.
                order.selectedTravellerOffers?.firstOrNull()?.traveller?.let { traveller ->
                    params["person0_firstname"] = traveller.firstname
                    params["person0_lastname"] = traveller.lastname
                    params["person0_birthdate"] = (traveller.birthdate!!)
                    params["person0_mainuser"] = (traveller.uuid == user.uuid)
                    params["receipt_email"] = receiptEmail.get()!!
                    traveller.technicalId?.let {
                        params["person0_tkid"] = (it) }
                    coupons.value?.firstOrNull()?.let {
                        params["person0_coupon"] = it.userCode
                    }

                    PaymentUtils.putPaymentMethods(params, cvvForMulti, traveller, paymentOption.value)
                    if (PaymentUtils.isCembraPayAllowed(cvvForMulti, traveller)) {
                        PaymentUtils.putByjunoData(params, traveller, true, order)
                        order.productSubType?.name?.let {
                            params["by_juno_data_refno3"] = it
                        }
                        params["intrumRiskOwner"] = "IJ"
                    }
                }
            }
            OrderType.MULTICARD -> {
                // Each traveller offer becomes person0, person1 and so on. Its owner is the
                // traveller itself unless ownerUuid is set, in which case the owner must be among
                // the loaded travellers or first throws.
                val otherUsers = travellerRepository.loadTravellers()
                (travellerOffers.value ?: emptyList()).forEachIndexed { i, traveller ->

                    val owner: Traveller = if (traveller.traveller.ownerUuid == null) traveller.traveller else otherUsers.first { it.uuid == traveller.traveller.ownerUuid }
                        params["person${i}_offerids"] = traveller.offer.id
                    params["person${i}_firstname"] =
                        owner.firstname
                    params["person${i}_lastname"] =
                        owner.lastname
                    params["person${i}_birthdate"] =
                        (owner.birthdate!!)
                    params["person${i}_mainuser"] =
                        (owner.uuid == user.uuid)
                    owner.technicalId?.let {
                        params["person${i}_tkid"] = (it) }

                    // A coupon is attached per person only when its product numbers contain that
                    // offer's product number.
                    coupons.value?.firstOrNull { coupon ->
                        coupon.productNumbers.contains(traveller.offer.productNumber)
                    }?.let { coupon ->
                        params["person${i}_coupon"] =
                            coupon.userCode
                    }
                    PaymentUtils.putPaymentMethods(params, cvvForMulti, owner, paymentOption.value)
                    if (PaymentUtils.isCembraPayAllowed(cvvForMulti, owner)) {
                         PaymentUtils.putByjunoDataWithDefaults(params, owner, order = order)
                    }
                }
                addReceiptEmail(params)
            }
            OrderType.ABO -> {
                order.selectedNovaOffer!!.id.let { params["offerid"] = it }
                    coupons.value?.firstOrNull()?.let { coupon -> params["coupon"] = coupon.userCode }

                    // For a subscription, the logged-in user is both buyer and payer.
                    PaymentUtils.putPaymentMethods(params, cvvForMulti, user, paymentOption.value)
                    if (PaymentUtils.isCembraPayAllowed(cvvForMulti, user)) {
                        PaymentUtils.putByjunoDataWithDefaults(params, user, order = order)
                    }
                    addReceiptEmail(params)

            }
            else -> {

            }
        }
        params["token_based_transaction"] = (true)

        if (immediateValidity.value == true)
            params["immediate_validity"] = (true)

        // Runs last, so applyAuthToMap sees every other parameter, and its returned map is the one
        // that is sent.
        if (combinedState.value == true) {
            params = bonusRepository.applyAuthToMap(params)
        }

        // No error handler is passed, so the caller gets whatever callWithApiErrors returns for a
        // failed purchase.
        return CoroutineDispatchers.callWithApiErrors({
            preloadPayManager.purchaseUsingToken(params)
        }, null)
   }
    suspend fun addReceiptEmail(params: MutableMap<String, Any?>) {
        // Adds the user's e-mail only for automatic invoices, and waits on scope first so that
        // loadState is read after it completes.
        if (!automaticInvoice) return
        scope.await()
        loadState.value?.email?.let {
            params["receipt_email"] = it
        }
    }
    /**
     * Posts instead of setting because init runs it on a background dispatcher. With kickbackUse 0
     * the text is "- " plus the formatted zero, and bonusAvailable is false.
     */
    fun updateDiscountText() {
        bonusRepository.kickbackUse?.let {
            val context: Context = AppContext.get()
            discountText.postValue("- " + context.getString(R.string.bonus_discount, PriceFormatter.toPrice(it.toInt())))
        }

        bonusAvailable.postValue((bonusRepository.kickbackUse?.toInt() ?: 0) > 0)
    }

    abstract fun onOffersUpdated()

    var promoCode: String? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun submitPromoCode(types: OrderType, promoCode: String): Boolean {
    // Stored before the request, so it holds the last code tried whether or not it was accepted.
    this.promoCode = promoCode

    val map: MutableMap<String, Any?> = mutableMapOf("user_code" to promoCode)

    when (types) {
        OrderType.TICKET -> {
            map["productNumbersAndAmounts"] = "${novaOrder.selectedNovaOffer!!.productNumber}/1"
            map["offerIdsAndAmounts"] = "${novaOrder.selectedNovaOffer!!.id}/1"
        }
        OrderType.MULTICARD -> {
            travellerOffers.value?.let { offers ->
                map["productNumbersAndAmounts"] = offers.groupBy { it.offer.productNumber }
                    .map { "${it.key}/${it.value.size}" }
                    .joinToString(",")

                map["offerIdsAndAmounts"] = offers.groupBy { it.offer.id }
                    .map { "${it.key}/${it.value.size}" }
                    .joinToString(",")
            }
        }
        OrderType.ABO -> {
            map["productNumbersAndAmounts"] = "${novaOrder.selectedNovaOffer!!.productNumber}/1"
            map["offerIdsAndAmounts"] = "${novaOrder.selectedNovaOffer!!.id}/1"
        }
        else -> {}
    }

    loadState.value?.customerNumber?.let { map["customer_number"] = it }
    productOptionsClassLive.value?.name?.let { map["class_type"] = it }
    // This local list shadows the coupons property, which is why the property is reached through
    // this.coupons below.
    val coupons: List<Coupon>? = CoroutineDispatchers.callWithApiErrors({
            preloadPayManager.submitPromoCode(map)

    }, null)
    // A non-null result counts as success: the coupons are posted, the subclass is told to
    // refresh, and true is returned. Otherwise only the failure event is tracked.
    if (coupons != null) {
        AnalyticsHelper.trackEvent("TechnicalAction",  "end promocode submission", mapOf("from" to types, "products" to map["productNumbersAndAmounts"], "success" to "true", "promo_code" to promoCode
            ))
        this.coupons.postValue(coupons)
        onOffersUpdated()
        return true
    }
    AnalyticsHelper.trackEvent(
        "TechnicalAction",  "end promocode submission", mapOf("from" to types, "products" to map["productNumbersAndAmounts"], "success" to "false", "promo_code" to promoCode
            ))
    return false
}
}
