/*
 * Holds the state of a refund screen for one product and one NovaSavOffer. On construction it
 * turns the payment method type string into a PaymentMethod, formats the offer amounts, builds the
 * description rows and works out which sections are visible. The receipt email field decides
 * whether the refund may be sent. submitRefund sends the offer id, the receipt email, buyer data
 * from phoneNumberState and, depending on the refund kind, person and address data to
 * RefundTicketCoroutine. On success it writes the returned data back onto the product and clears
 * dependent caches.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.text.Editable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.context.AppUtils
import app.core.PaymentUrls
import di.Injections
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedBoncard
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.SavedPostFinanceCard
import ch.datatrans.payment.paymentmethods.SavedReka
import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.profile.ApplePayViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodViewModel
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.formatAmount
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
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

class RefundViewModel(
    application: Application, val productRefund: ProductRefund, val novaSavOffer: NovaSavOffer, paymentMethodType: String,
    val traveller: Traveller?
) : OffersViewModel(application) {
    /**
     * Delegated property keyed by this string with a default of 0; submitRefund resets it to 0
     * after a multicard refund succeeds.
     */
    var lastSuccessfulMfkSettingsApiCall: Long by PaymentUrls("last get MFK API call", 0)
    /**
     * Delegates to the property reference above, so reading or writing lastApiCall reads or writes
     * the same value.
     */
    var lastApiCall: Long by ::lastSuccessfulMfkSettingsApiCall

    val product: Product = productRefund.product
    var aplPayment = false

    /**
     * Compares the type string with each known identifier in turn and builds a PaymentMethod from
     * the type alone, with empty strings and CardExpiryDate(1, 1) for the other fields. Any
     * unmatched string yields null. For example "APL-x" yields null and sets aplPayment. This
     * initializer must stay after aplPayment's declaration and before profileViewModel, which
     * reads the flag.
     */
    private val method =
        if (paymentMethodType == PaymentMethodType.MASTER_CARD.identifier) {
            val date = CardExpiryDate(1, 1)
            val card = SavedCard(PaymentMethodType.MASTER_CARD, "", date, null, null)

            PaymentMethod(card)
        } else if (paymentMethodType == PaymentMethodType.VISA.identifier) {
            val date = CardExpiryDate(1, 1)
            val card = SavedCard(PaymentMethodType.VISA, "", date, null, null)

            PaymentMethod(card)
        } else if (paymentMethodType == PaymentMethodType.AMERICAN_EXPRESS.identifier) {
            val date = CardExpiryDate(1, 1)
            val card = SavedCard(PaymentMethodType.AMERICAN_EXPRESS, "", date, null, null)

            PaymentMethod(card)
        } else if (paymentMethodType == PaymentMethodType.POST_FINANCE_CARD.identifier) {
            val date = CardExpiryDate(1, 1)
            val card = SavedPostFinanceCard("", date, null)

            PaymentMethod(card)
        } else if (paymentMethodType == PaymentMethodType.CEMBRA_PAY.identifier) {
            val method = SavedPaymentMethod(PaymentMethodType.CEMBRA_PAY, "")

            PaymentMethod(method)
        } else if (paymentMethodType == PaymentMethodType.HALF_FARE_PLUS.identifier) {
            val method = SavedPaymentMethod(PaymentMethodType.HALF_FARE_PLUS, "")

            PaymentMethod(method)
        } else if (paymentMethodType == PaymentMethodType.MELRIVEL.identifier) {
            val method = SavedPaymentMethod(PaymentMethodType.MELRIVEL, "")

            PaymentMethod(method)
        } else if (paymentMethodType == PaymentMethodType.BONCARD.identifier) {
            val boncard = SavedBoncard("", "", BoncardType.SBB_VOUCHER)

            PaymentMethod(boncard)
        } else if (paymentMethodType == PaymentMethodType.REKA.identifier) {
            val date = CardExpiryDate(1, 1)
            val reka = SavedReka("", date, null)

            PaymentMethod(reka)
        } else if (paymentMethodType.startsWith(PaymentMethodType.GOOGLE_PAY.identifier + "-")) {
            val method = SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, "")

            PaymentMethod(method)
        } else {
            if (paymentMethodType.startsWith(PaymentMethodType.SAMSUNG_PAY.identifier + "-")) {
                val method = SavedPaymentMethod(PaymentMethodType.SAMSUNG_PAY, "")

                PaymentMethod(method)
            } else {
                // This is the only place aplPayment becomes true, and only when no other type
                // matched.
                if (paymentMethodType.startsWith("APL-")) aplPayment = true

                null
            }
        }

    /**
     * Each amount text fills the same refund_info_amount resource with a value formatted by
     * formatAmount.
     */
    val refundAmountText: String =
        AppUtils.getAppContext().getString(R.string.refund_info_amount,
                formatAmount(31, novaSavOffer.refundAmount))

    val couponDiscountText: String =
        AppUtils.getAppContext().getString(R.string.refund_info_amount,
                formatAmount(31, -novaSavOffer.couponDiscount))

    /**
     * A missing kickback counts as 0 here, so the negated and the plain kickback texts both show a
     * zero amount.
     */
    val negativeKickbackText: String =
        AppUtils.getAppContext().getString(R.string.refund_info_amount,
                formatAmount(31, -(novaSavOffer.creditOnKickback ?: 0)))

    val kickbackText: String =
        AppUtils.getAppContext().getString(R.string.refund_info_amount,
                formatAmount(31, (novaSavOffer.creditOnKickback ?: 0)))

    val transactionCreditText: String = AppUtils.getAppContext().getString(R.string.refund_info_amount,
            formatAmount(31, novaSavOffer.creditOnTransaction))

    val receiptEmail = ObservableField<String>()

    val busy = ObservableField(false)
    val showError = ObservableField<String?>()
    /**
     * Each text change from the bound editor goes through onReceiptEmailEditorAction into
     * receiptEmail.
     */
    val commandHelper = TextChangedListener(this::onReceiptEmailEditorAction)

    /**
     * Relies on method having run first: an "APL-" type gets an ApplePayViewModel. Every other
     * type gets a PaymentMethodViewModel, even when method is null.
     */
    val profileViewModel = if (aplPayment) ApplePayViewModel(application) else PaymentMethodViewModel(application, method, null, false, false, null, 0)

    val bonusState = Injections.inject(BonusViewModel2::class.java)

    /**
     * An Abo refund shows its non-blank name as a bold line and then its description lines, or
     * none if those are null. An AnyMaterial product shows its own lines plus
     * classAndPriceCategory, which must not be null. Any other combination throws
     * UnsupportedOperationException while the view model is being built.
     */
    val descriptionItems = MyObservableArrayList<DescriptionLineViewModel>(
            if (productRefund is ProductRefund.Abo) listOf(
                listOfNotNull(productRefund.asLeistung.name?.takeIf { it.isNotBlank() })
                    .map { DescriptionLineViewModel(application, DescriptionLine(it, Style.bold), true) },
                productRefund.asLeistung.descriptionLines?.map { DescriptionLineViewModel(application, DescriptionLine(it), true) }
                    ?: emptyList()).flatten()
            else if (product is AnyMaterial) listOf(
                (product.descriptionLines.map { DescriptionLineViewModel(application, it, true) }),
                listOf(product.classAndPriceCategory!!).map { DescriptionLineViewModel(application, DescriptionLine(it), true) })
                .flatten()
            else throw UnsupportedOperationException()
    )

    /**
     * The credit row needs a positive transaction credit. hasCredit is also true for a positive
     * kickback.
     */
    val creditVisibility = if (novaSavOffer.creditOnTransaction > 0) View.VISIBLE else View.GONE

    val hasCredit = novaSavOffer.creditOnTransaction > 0 || (novaSavOffer.creditOnKickback ?: 0) > 0

    val showCancelButton = !(productRefund is ProductRefund.Abo && productRefund.asLeistung.isThirdParty)

    /**
     * The coupon row hides only at exactly 0. The kickback row shows whenever a kickback exists,
     * even a kickback of 0, so creditsVisibility can be VISIBLE with every amount at zero.
     */
    val couponVisibility = if (novaSavOffer.couponDiscount == 0) View.GONE else View.VISIBLE
    val kickbackVisibility = if (novaSavOffer.creditOnKickback == null) View.GONE else View.VISIBLE

    val creditsVisibility = if (couponVisibility == View.VISIBLE || kickbackVisibility == View.VISIBLE) View.VISIBLE else View.GONE

    val isSubmitting = ObservableBoolean(false)

    /**
     * The refund can be sent once a receipt email is entered, and not while one is being sent.
     */
    val submitEnabled = object : ObservableBoolean(receiptEmail, isSubmitting) {
        override fun get() = !receiptEmail.get().isNullOrBlank() && !isSubmitting.get()
    }

    /**
     * The receipt email can be edited unless a refund is running.
     */
    val inputEnabled get() = busy.get() != true

    /**
     * The payment method rows show only for a known payment method type, Apple Pay included.
     */
    val paymentMethodVisibility = if (method != null || aplPayment) View.VISIBLE else View.GONE

    /**
     * Set when a multicard refund was refused; the screen then asks what to do with the card.
     */
    val status = MutableLiveData<ProductRefund>()

    /**
     * A multicard whose refund already failed can be activated on another device instead.
     */
    val showCrossDeactivation = ObservableField((productRefund as? ProductRefund.SimpleMulticard)?.multicard?.failedRefundAmount != null)

    /**
     * Stores the text as a String so that submitEnabled, which depends on receiptEmail, is
     * re-evaluated.
     */
    fun onReceiptEmailEditorAction(text: Editable) {
        receiptEmail.set(text.toString())
    }

    val refundReasonText: String =
            novaSavOffer.refundReasonMessage ?: CommonUtils.getStringResource(R.string.untitled, "getString(...)")

    /**
     * The busy parameter shadows the busy field and goes only to the error handler. The call needs
     * a non-null receipt email and a non-null phoneNumberState value, or it throws before any
     * request is made.
     */
    suspend fun submitRefund(busy: ObservableField<ApiError>, callback: ProductRefundOverviewCallback?): RefundTicketResponse? {
        val params = mutableMapOf<String, Any?>().apply {
            this["offer_id"] = novaSavOffer.id
            this["receipt_email"] = receiptEmail.get()!!
            this["buyer_firstname"] = phoneNumberState.value!!.firstname
            this["buyer_lastname"] = phoneNumberState.value!!.lastname
            // The birthdate is sent as a Long and left out when absent.
            phoneNumberState.value!!.birthdate?.let { this["buyer_birthdate"] = it.toLong() }

            // A simple ticket names the person from the ticket itself, which must have one. An Abo
            // refund names the buyer as the person.
            if (productRefund is ProductRefund.SimpleTicket) with(productRefund.ticket.person!!) {
                this@apply["person_firstname"] = firstName
                this@apply["person_lastname"] = lastName
            }
            else if (productRefund is ProductRefund.Abo) {
                // person_tkid prefers the traveller's technical id, falls back to the buyer's and
                // is left out if both are null. Each address field is sent only when it is set.
                this["person_firstname"] = phoneNumberState.value!!.firstname
                this["person_lastname"] = phoneNumberState.value!!.lastname
                (traveller?.technicalId ?: phoneNumberState.value!!.technicalId)?.let { this["person_tkid"] = it }
                phoneNumberState.value!!.street?.let { this["customer_street"] = it }
                phoneNumberState.value!!.city?.let { this["customer_city"] = it }
                phoneNumberState.value!!.zipCode?.let { this["customer_zip"] = it }
                phoneNumberState.value!!.countryCode?.let { this["customer_country"] = it }
            }
        }

        // A null response ends the call with null and changes nothing locally; otherwise the
        // product is updated by its runtime type.
        return when (val response = callWithApiErrors(RefundTicketCoroutine(params),
                RefundErrorHandlerCoroutine(this, callback, busy))) {
            null -> null
            else -> {
                if (product is Ticket) {
                    product.apply {
                        savLeistungReference = response.savLeistungReference
                        savLastValidTime = response.savLastValidTime
                        savDescriptionLines = response.savDescriptionLines
                        // Stamps the refund time from createCalendar before the ticket is stored
                        // again through preferencesRepository.
                        savDate = createCalendar().timeInMillis
                    }

                    preferencesRepository.addTicket(product)
                }
                else if (product is Multicard) {
                    product.apply {
                        savLeistungReference = response.savLeistungReference
                        savDate = createCalendar().timeInMillis
                    }
                    accountRepository.updateMulticard(product)

                    // A reset to 0 marks the last successful MFK settings call as never made,
                    // through the same delegate that lastApiCall reads.
                    lastSuccessfulMfkSettingsApiCall = 0
                }
                else if (product is Leistung) {
                    notificationRepository.clearCache()
                }

                // When the server reports the phone number token as obsolete, both the registered
                // number and the token are cleared.
                if (response.phoneNumberTokenObsolete) {
                    clearRegisteredPhoneNumber()
                    clearPhoneNumberToken()
                }
                // A positive kickback clears the bonus balance date; a null or zero kickback
                // leaves it as is.
                if (novaSavOffer.creditOnKickback?.let { it > 0 } == true) bonusState.value.balanceDate = null

                response
            }
        }
    }
}
