package app.payment3

import ch.datatrans.payment.api.TransactionOptions
import ch.datatrans.payment.paymentmethods.Card
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedBoncard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.boncard.BoncardType


import java.util.UUID

class PaymentState {
    lateinit var mobileToken: String
    var enabled = false
    var aliasRequestData: AliasRequestData? = null
    /** A card registration's merchant data (the screens' name for [aliasRequestData]). */
    var paymentResult: AliasRequestData? by this::aliasRequestData
    var savedPaymentMethod: SavedPaymentMethod? = null
    /**
     * Setting a card narrows allowedMethods to its type, which then preselects that type; null
     * changes neither.
     */
    var card: Card? = null
        set(value) {
            value?.let { allowedMethods = listOf(it.type) }
            field = value
        }
    var transactionInfo: RequestSettings? = null
    var paymentConfig: AuthorizeRequest = AuthorizeRequest()
    /** The options the app started the transaction with (kept in [paymentConfig]). */
    var options: TransactionOptions
        get() = paymentConfig.options
        set(value) { paymentConfig.options = value }
    var paymentMethodType: PaymentMethodType? = null
    var allowedMethods: List<PaymentMethodType> = listOf()
        set(value) {
            // Preselect the type when there is only one, or when all of them are credit cards
            when {
                value.size == 1 -> paymentMethodType = value[0]
                // all() is true on an empty list, hence the isNotEmpty guard; an empty list keeps
                // the current paymentMethodType.
                value.isNotEmpty() && value.all { it.isCreditCard } -> paymentMethodType = value[0]
            }
            field = value
        }
    var paymentDetails: Payment? = null
    var selectedSavedMethod: SavedPaymentMethod? = null
        set(value) {
            // A non-Boncard method resets boncardType to null; a null selection keeps both values.
            value?.let {
                paymentMethodType = it.type
                boncardType = (it as? SavedBoncard)?.boncardType
            }
            field = value
        }

    var savedMethods: List<SavedPaymentMethod> = emptyList()

    var reference: String? = null
    var transactionId: String? by this::reference
    val paymentMethods: List<PaymentMethodType> get() = allowedMethods
    var note: String? = null
    var boncardType: BoncardType? = null
    var uuid: String = UUID.randomUUID().toString()
    var pendingMethods = listOf<PaymentMethodType>()
    /** The identifiers of [pendingMethods], as the currency-conversion data lists them. */
    val paymentMethodList: List<String> get() = pendingMethods.map { it.identifier }
    /**
     * The settings of the payment SDK's hidden mode, where the app collects the card data itself;
     * null when the SDK's own card form is used (always, in this app).
     */
    var hiddenModeConfig: Any? = null
    /** The card's 3-D Secure enrollment as the directory answered it ("Y" when enrolled). */
    var threeDStatus: String? = null

    val hasData: Boolean get() =
        card != null || savedPaymentMethod != null || savedMethods.isNotEmpty()

    /**
     * Setters run during the copy, so card, allowedMethods and selectedSavedMethod may overwrite
     * the paymentMethodType assigned before them. Lists and objects are shared, not duplicated.
     */
    fun copy(): PaymentState {
        return PaymentState().also {
            // Throws if mobileToken was never set.
            it.mobileToken = mobileToken
            it.enabled = enabled
            it.uuid = uuid
            it.savedPaymentMethod = savedPaymentMethod
            it.aliasRequestData = aliasRequestData
            it.card = card
            it.paymentConfig = paymentConfig
            it.paymentMethodType = paymentMethodType
            it.allowedMethods = allowedMethods
            it.paymentDetails = paymentDetails
            it.selectedSavedMethod = selectedSavedMethod
            it.savedMethods = savedMethods
            it.reference = reference
            it.boncardType = boncardType
            it.transactionInfo = transactionInfo
            it.pendingMethods = pendingMethods
        }
    }

    fun shouldShowSavedMethods(): Boolean {
        // An alias request always hides saved methods; a wallet counts only when its config flag
        // is set and it is allowed.
        return (aliasRequestData == null && (
                savedMethods.isNotEmpty()
                        || paymentConfig.googlePayConfig?.showGooglePayAsSavedPaymentMethod == true && allowedMethods.contains(PaymentMethodType.GOOGLE_PAY)
                        || paymentConfig.samsungPayConfig?.showSamsungPayAsSavedPaymentMethod == true && allowedMethods.contains(PaymentMethodType.SAMSUNG_PAY)
                ))
    }
}
