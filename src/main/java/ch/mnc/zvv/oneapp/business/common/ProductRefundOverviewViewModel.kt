/*
 * Builds the state for a refund summary screen from a ProductRefund and its NovaSavOffer, and
 * sends the refund. Price texts, visibility flags, the payment method view model and the list of
 * description rows are all fixed once, when the object is built. submitRefund puts the offer id,
 * receipt email, buyer data and person data into one parameter map and sends it as a
 * RefundTicketRequest. When a response comes back, it writes the refund fields onto the product,
 * saves the product, and clears cached state. Before calling it, receiptEmail must be set and the
 * inherited loadState must hold a value.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.SavedPostFinanceCard
import ch.datatrans.payment.paymentmethods.SavedReka
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.business.DescriptionItemViewModel
import ch.mnc.zvv.oneapp.business.bonus.BonusCalculator
import ch.mnc.zvv.oneapp.business.profile.ApplePayPaymentMethodViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors as executeRequest
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.helpers.ReplyCommand
import ch.mnc.zvv.oneapp.models.AnyMaterial
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.RefundTicketResponse
import ch.mnc.zvv.oneapp.models.Style
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import org.koin.java.KoinJavaComponent
import formatting.PriceFormatter
import preferences.LongPreference

class ProductRefundOverviewViewModel(
        application: Application,
        val productRefund: ProductRefund,
        val novaSavOffer: NovaSavOffer,
        paymentMethodType: String,
        private val traveller: Traveller?
) : NovaOfferMainInfoViewModel(application) {

    /**
     * Kept as its own property so the `when` blocks in init and submitRefund can smart-cast it to
     * AnyMaterial, Ticket, Multicard or Leistung.
     */
    val product: Product = productRefund.product
    /**
     * Declared before init on purpose, because initializers run in order: if this line came after
     * init, its `false` would overwrite the value that init sets for an "APL-" type.
     */
    var isApplePay: Boolean = false

    /**
     * Backed by a LongPreference with default 0; submitRefund sets it back to 0 after a Leistung
     * has been refunded.
     */
    private var lastSuccessfulCustomerLeistungsGetApiCall: Long by LongPreference("last customer leistung API call", 0)

    val refundAmountText = AppContext.context().getString(R.string.price_format, PriceFormatter.toPrice(novaSavOffer.refundAmount))
    /**
     * The amount is negated so the coupon shows as a deduction; a couponDiscount of 5 is passed to
     * PriceFormatter as -5.
     */
    val couponDiscountText = AppContext.context().getString(R.string.price_format, PriceFormatter.toPrice(-novaSavOffer.couponDiscount))
    /**
     * A null creditOnKickback is formatted as 0, so this text and the next one always have a
     * value, even when the kickback row is hidden.
     */
    val creditOnKickbackNegativeText = AppContext.context().getString(R.string.price_format, PriceFormatter.toPrice(-(novaSavOffer.creditOnKickback ?: 0)))
    val creditOnKickbackText = AppContext.context().getString(R.string.price_format, PriceFormatter.toPrice(novaSavOffer.creditOnKickback ?: 0))
    val creditOnTransactionText = AppContext.context().getString(R.string.price_format, PriceFormatter.toPrice(novaSavOffer.creditOnTransaction))
    val receiptEmail = ObservableField<String>()
    val isReceiptEmailRequired = ObservableField<Boolean>(false)
    val refundErrorMessage = ObservableField<String>()

    /**
     * Wraps a RefundActionHandler that gets this view model, so button actions can reach its state
     * and submitRefund.
     */
    private val actionHandler = ReplyCommand<View?>(RefundActionHandler(this))

    val paymentMethodViewModel: PaymentMethodViewModel
    private val bonusManager: BonusCalculator by KoinJavaComponent.inject(BonusCalculator::class.java)

    val refundItems: MyObservableArrayList<DescriptionItemViewModel>

    /**
     * Only a strictly positive creditOnTransaction shows the row; 0 or a negative value hides it.
     */
    val creditOnTransactionVisibility = if (novaSavOffer.creditOnTransaction > 0) {
        View.VISIBLE
    } else {
        View.GONE
    }

    /**
     * Example: creditOnTransaction 0 and creditOnKickback 3 gives true; a null kickback counts as
     * 0.
     */
    val hasCredit = (novaSavOffer.creditOnTransaction > 0) || (novaSavOffer.creditOnKickback?.toInt() ?: 0) > 0

    /**
     * True for every refund that is not an Abo, and for an Abo whose subscription is missing or
     * whose isThirdParty is false or null.
     */
    val isNotThirdParty = (productRefund as? ProductRefund.Abo)?.subscription?.isThirdParty != true

    val couponVisibility = if (novaSavOffer.couponDiscount == 0) {
        View.GONE
    } else {
        View.VISIBLE
    }
    /**
     * Tests for null, not for 0, so a kickback of 0 still shows its row.
     */
    val kickbackVisibility = if (novaSavOffer.creditOnKickback == null) {
        View.GONE
    } else {
        View.VISIBLE
    }
    /**
     * Example: a coupon of 0 and a null kickback hide both rows, so the shared discount row is
     * hidden as well.
     */
    val discountRowVisibility = if (couponVisibility == View.VISIBLE || kickbackVisibility == View.VISIBLE) {
        View.VISIBLE
    } else {
        View.GONE
    }

    val isSubmitting = ObservableBoolean(false)

    /**
     * The offer's own reason message wins; the generic string is used only when the offer has
     * none.
     */
    val refundReasonText = novaSavOffer.refundReasonMessage
            ?: AppContext.context().getString(R.string.traveller_refund_reason_description)

    init {
        // Placeholder saved method, only used to show the type of the refund payment method
        val paymentMethod = when (paymentMethodType) {
            PaymentMethodType.MASTER_CARD.identifier ->
                PaymentMethod(SavedCard(PaymentMethodType.MASTER_CARD, "", CardExpiryDate(1, 1), null, null))
            PaymentMethodType.VISA.identifier ->
                PaymentMethod(SavedCard(PaymentMethodType.VISA, "", CardExpiryDate(1, 1), null, null))
            PaymentMethodType.AMERICAN_EXPRESS.identifier ->
                PaymentMethod(SavedCard(PaymentMethodType.AMERICAN_EXPRESS, "", CardExpiryDate(1, 1), null, null))
            PaymentMethodType.POST_FINANCE_CARD.identifier ->
                PaymentMethod(SavedPostFinanceCard("", CardExpiryDate(1, 1), null))
            PaymentMethodType.CEMBRA_PAY.identifier ->
                PaymentMethod(SavedPaymentMethod(PaymentMethodType.CEMBRA_PAY, ""))
            PaymentMethodType.MELRIVEL.identifier ->
                PaymentMethod(SavedPaymentMethod(PaymentMethodType.MELRIVEL, ""))
            PaymentMethodType.REKA.identifier ->
                PaymentMethod(SavedReka("", CardExpiryDate(1, 1), null))
            else -> when {
                // Wallet types are matched by prefix plus "-", so any suffix after the
                // identifier's dash is accepted.
                paymentMethodType.startsWith(PaymentMethodType.GOOGLE_PAY.identifier + "-") -> {
                    PaymentMethod(SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, ""))
                }
                paymentMethodType.startsWith(PaymentMethodType.SAMSUNG_PAY.identifier + "-") -> {
                    PaymentMethod(SavedPaymentMethod(PaymentMethodType.SAMSUNG_PAY, ""))
                }
                // This branch sets the flag and gives no PaymentMethod; types that match nothing
                // also end with null.
                paymentMethodType.startsWith("APL-") -> {
                    isApplePay = true
                    null
                }
                else -> null
            }
        }
        // The Apple Pay view model does not use paymentMethod; every other type goes to
        // PaymentMethodViewModel, and paymentMethod may be null there.
        paymentMethodViewModel = when(isApplePay) {
            true -> {
                ApplePayPaymentMethodViewModel(application)
            }
            else -> {
                PaymentMethodViewModel(application, paymentMethod, null, false, 0)
            }
        }

        // An Abo gets a bold header from the subscription name, left out when the name is null or
        // blank, followed by one row per subscription description line. Any other refund needs an
        // AnyMaterial product: its own lines plus a class-and-price-category line, which must not
        // be null. Any other product throws UnsupportedOperationException.
        val itemsList = when (productRefund) {
            is ProductRefund.Abo -> {
                val itemHeader = if (productRefund.subscription.name.isNullOrBlank()) {
                    emptyList()
                } else {
                    listOf(DescriptionItemViewModel(application, DescriptionLine(productRefund.subscription.name, Style.bold), true))
                }
                itemHeader + (productRefund.subscription.descriptionLines?.map { DescriptionItemViewModel(application, DescriptionLine(it), true) } ?: emptyList())
            }
            else -> {
                when (product) {
                    is AnyMaterial -> {
                        product.descriptionLines.map { DescriptionItemViewModel(application, it, true) } +
                                DescriptionItemViewModel(application, DescriptionLine(product.classAndPriceCategory!!), true)
                    }
                    else -> throw UnsupportedOperationException()
                }
            }
        }
        refundItems = MyObservableArrayList(itemsList)
    }

    /**
     * Suspends while the request runs; buttonText receives progress updates through
     * RefundProgressUpdate.
     */
    suspend fun submitRefund(buttonText: ObservableField<String>): RefundTicketResponse? {
        // receiptEmail must be set before this call, or the `!!` throws.
        val parameters = mutableMapOf<String, Any>(
                "offer_id" to novaSavOffer.id,
                "receipt_email" to receiptEmail.get()!!
        )
        // Inside this block `traveller` is the loaded value, not the constructor property; the
        // birthdate is added only when it is present.
        loadState.value!!.let { traveller ->
            parameters["buyer_firstname"] = traveller.firstname
            parameters["buyer_lastname"] = traveller.lastname
            traveller.birthdate?.let {
                parameters["buyer_birthdate"] = it.toLong()
            }
        }
        // For a SimpleTicket the person is the ticket's own person, which must not be null. For an
        // Abo the person is the loaded customer; its address fields are added only when they are
        // non-null.
        when (productRefund) {
            is ProductRefund.SimpleTicket -> {
                val person = productRefund.ticket.person!!
                parameters["person_firstname"] = person.firstName
                parameters["person_lastname"] = person.lastName
            }
            is ProductRefund.Abo -> {
                val customer = loadState.value!!
                parameters["person_firstname"] = customer.firstname
                parameters["person_lastname"] = customer.lastname
                (traveller?.technicalId ?: customer.technicalId)?.let {
                    parameters["person_tkid"] = it
                }
                customer.street?.let {
                    parameters["customer_street"] = it
                }
                customer.city?.let {
                    parameters["customer_city"] = it
                }
                customer.zipCode?.let {
                    parameters["customer_zip"] = it
                }
                customer.countryCode?.let {
                    parameters["customer_country"] = it
                }
            }
        }

        // executeRequest is callWithApiErrors imported under another name; when it returns null,
        // nothing on the product or in the caches is changed.
        val response: RefundTicketResponse?
        response = CoroutineDispatchers.executeRequest(
                RefundTicketRequest(parameters, null),
                RefundProgressUpdate(buttonText, null)
        )

        if (response != null) {
            // A Ticket stores four sav fields plus the current time as savDate and is saved
            // through ticketRepository; a Multicard stores its reference and savDate through
            // multicardRepository; a Leistung only resets the stored call time.
            when(product) {
                is Ticket -> {
                    product.savLeistungReference = response.savLeistungReference
                    product.savLastValidTime = response.savLastValidTime
                    product.savDescriptionLines = response.savDescriptionLines
                    product.savDate = DateUtils.nowCalendar().timeInMillis
                    ticketRepository.save(product)
                }
                is Multicard -> {
                    product.savLeistungReference = response.savLeistungReference
                    product.savDate = DateUtils.nowCalendar().timeInMillis
                    multicardRepository.save(product)
                }
                is Leistung -> {
                    lastSuccessfulCustomerLeistungsGetApiCall = 0
                }
            }
            // The response can mark the phone number token as obsolete; then both the registered
            // number and the token are cleared.
            if (response.phoneNumberTokenObsolete) {
                clearRegisteredPhoneNumber()
                clearPhoneNumberToken()
            }

            // The cached bonus is dropped only when the refund paid out a kickback credit above 0.
            novaSavOffer.creditOnKickback?.let {
                if (it > 0) {
                    bonusManager.cachedBonus = null
                }
            }
        }
        return response
    }
}
