/*
 * Loads a transaction's payment setup from the backend and turns it into the TransactionConfig
 * that the payment-methods screen observes. start() first posts whether a preselection is missing,
 * then runs fetchPaymentMethods in viewModelScope and turns each kind of failure into a retry or
 * navigation UI state. fetchPaymentMethods runs the initial request and wraps the result in
 * AuthRequest. It then checks wallet availability, copies JSON fields into paymentConfig, and
 * narrows the offered and saved methods before posting the config. Results reach observers only
 * through LiveData events, and uiState gets a value only on failure.
 */
package app.payment.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiException
import api.InitialRequestCall
import payment.xml.TextFilter
import availability.toAvailabilityCheck
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.ModuleMissingException
import com.ralderel.sdk.core.internal.notification.call.activity.a_2
import com.ralderel.sdk.core.internal.utils.s_2
import backend.IoDispatchers
import text.MessageText
import googlepay.GooglePayProvider
import intrum.IntrumRequest
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import model.ArticleRequest
import app.payment3.CardRequest
import model.CardType
import model.CustomFieldsRequest
import model.CustomerRequest
import model.OrderDetailsRequest
import app.payment3.SwissPassPaymentInfo
import model.TransactionConfig
import org.json.JSONException
import samsungpay.SamsungPayProvider
import melrivel.MelrivelProvider
import ui.PaymentMethodsUiState
import ui.RetryUiState
import util.booleanOrNull
import util.intOrNull
import util.stringOrNull
import vipps.VippsRequest
import javax.net.ssl.SSLException

class PaymentMethodsViewModel(app: Application, val config: TransactionConfig) : AndroidViewModel(app) {
    /**
     * Posted only from start's catch blocks, carrying either a RetryUiState or a
     * PaymentMethodsUiState, so observers must handle both types.
     */
    val uiState = MutableLiveData<Any>()
    /**
     * Carries the caught exception itself, so the observer can decide where to go based on its
     * type.
     */
    val navigateEvent = SingleLiveEvent<Exception>()
    val reloadEvent = SingleLiveEvent<Unit>()
    val paymentMethodsState = SingleLiveEvent<TransactionConfig>()
    /**
     * Posted true at start when no preselection exists, and may be posted false later once a card
     * or selected saved method is known.
     */
    val noSavedCardsEvent = SingleLiveEvent<Boolean>()

    /**
     * Retry actions call start again, so the whole sequence reruns, including the early
     * noSavedCardsEvent post and the backend request.
     */
    fun start() {
        noSavedCardsEvent.postValue(config.paymentConfig.preselection == null)
        viewModelScope.launch {
            try {
                fetchPaymentMethods()
            } catch (ssl: SSLException) {
                // A TLS failure gets its own no-secure-connection message; the first action reruns
                // start and the second posts reloadEvent.
                uiState.postValue(
                    RetryUiState(
                        R.string.datatrans_sdk_error_title_generic,
                        R.string.datatrans_sdk_error_message_no_secure_connection,
                        ::start,
                        { reloadEvent.postValue(Unit) }
                    )
                )
            } catch (js: JSONException) {
                // JSON parse failures and ApiException share the same connection-retry message and
                // actions.
                uiState.postValue(
                    RetryUiState(
                        R.string.datatrans_sdk_error_title_generic,
                        R.string.datatrans_sdk_error_message_connection_retry,
                        { start() },
                        { reloadEvent.postValue(Unit) }
                    )
                )
            } catch (exe: ApiException) {
                uiState.postValue(
                    RetryUiState(
                        R.string.datatrans_sdk_error_title_generic,
                        R.string.datatrans_sdk_error_message_connection_retry,
                        { start() },
                        { reloadEvent.postValue(Unit) }
                    )
                )
            } catch (exm: ModuleMissingException) {
                // A missing payment module offers no retry; the message is built from the failing
                // method type, and the only action posts the exception to navigateEvent.
                val paymentMethodType = exm.paymentMethodType
                uiState.postValue(
                    PaymentMethodsUiState(
                        R.string.datatrans_sdk_error_title_generic,
                        MessageText(0, paymentMethodType),
                        { navigateEvent.postValue(exm) },
                    )
                )
            } catch (e: Exception) {
                // Every other exception shows the generic message and hands the exception to
                // navigateEvent.
                uiState.postValue(
                    PaymentMethodsUiState(
                        R.string.datatrans_sdk_error_title_generic,
                        R.string.datatrans_sdk_error_message_generic,
                        { navigateEvent.postValue(e) },
                    )
                )
            }
        }
    }

    /**
     * Any exception thrown here propagates to start, which may leave config partly updated. On
     * success, it mutates config and config.paymentConfig in place and posts the result last.
     */
    private suspend fun fetchPaymentMethods() {
        val client = IoDispatchers.client
        // The second argument is the error text for a failed request; the returned token becomes
        // an AuthRequest together with the mobile token and the saved-methods flag.
        val authRequest = client.execute(
            InitialRequestCall(client, config.mobileToken, config.transactionId),
            "Unable to request initial transaction request."
        ).let { token ->
            AuthRequest(token, config.mobileToken, config.isSavedMethodsEnabled)
        }

        val pc = config.paymentConfig
        // Null when Google Pay is not configured, so no availability check is made and the null is
        // dropped by mapNotNull below.
        val ph = pc.googlePayConfig
            ?.let {
                GooglePayProvider(
                    getApplication(),
                    it,
                    pc.isTesting
                ).toAvailabilityCheck(authRequest)
            }
        // Each non-null check whose isExcluded() is false contributes its methodType(), including
        // both Melrivel checks. For example, if only the Samsung Pay check is not excluded,
        // payMethods holds just that type.
        val ps = pc.samsungPayConfig
            ?.let {
                SamsungPayProvider(
                    getApplication(),
                    it,
                    pc.isTesting
                ).toAvailabilityCheck(authRequest)
            }
        // the methods collected here are removed from the offered ones further below
        val payMethods = listOf(
            ph,
            ps,
            MelrivelProvider(getApplication(), pc.isTesting, 0).toAvailabilityCheck(authRequest),
            MelrivelProvider(getApplication(), pc.isTesting, 1).toAvailabilityCheck(authRequest),
        )
            .mapNotNull { mp -> mp?.run { if (!isExcluded()) methodType() else null } }

        // The request flags come from AuthRequest, and the remaining fields are read from its
        // JSON, with that JSON as the receiver for the lookups.
        pc.apply {
            requestType = authRequest.requestType
            requiresAuth = authRequest.requiresAuth
            allowAll = authRequest.allowAll
            authRequest.json.run {
                // Language is overwritten only when present, whereas the fields below are set to
                // null when their key is missing.
                stringOrNull("language")?.let { language = it }
                easyDescription = stringOrNull("easyDescription")
                easyPaymentInfo = stringOrNull("easyPaymentInfo")
                easyTitle = stringOrNull("easyTitle")
                paysafecardMerchantClientId = stringOrNull("paysafecardMerchantClientId")
                // A CustomerRequest is always built, even when every customer field is absent.
                customer = CustomerRequest(
                    s_2.m(this, "uppCustomer"),
                    stringOrNull("uppCustomerBirthDate")?.let { a_2(it) },
                    stringOrNull("uppCustomerCellPhone"),
                    stringOrNull("uppCustomerCompanyRegisterNumber"),
                    stringOrNull("uppCustomerEmail"),
                    stringOrNull("uppCustomerFax"),
                    stringOrNull("uppCustomerGender"),
                    stringOrNull("uppCustomerId"),
                    stringOrNull("uppCustomerIpAddress"),
                    stringOrNull("uppCustomerLanguage"),
                    stringOrNull("uppCustomerMobile"),
                    stringOrNull("uppCustomerPhone"),
                    stringOrNull("uppCustomerType")
                )
                // Intrum data is only read when one of the card type keys is present
                intrum = CardType.values().firstOrNull { ct -> has(ct.key) }
                    ?.run {
                        // Built only when a card type key matched; absent keys become null fields.
                        IntrumRequest(
                            stringOrNull("sub_pmethod"),
                            booleanOrNull("intrumCustomerEmailConfirmed"),
                            stringOrNull("intrumCustomerInfo1"),
                            stringOrNull("intrumCustomerInfo2"),
                            stringOrNull("intrumDeliveryMethod"),
                            stringOrNull("intrumDeviceFingerprintId"),
                            booleanOrNull("intrumPaperInvoice"),
                            intOrNull("intrumRepaymentType"),
                            stringOrNull("intrumRiskOwner"),
                            stringOrNull("intrumSiteID"),
                            stringOrNull("intrumVerifiedDocument1Type"),
                            stringOrNull("intrumVerifiedDocument1Number"),
                            stringOrNull("intrumVerifiedDocument1Issuer"),
                            buildList {
                                // Reads intrumCustomData_1_ through intrumCustomData_10_ and drops
                                // missing ones; for example, if only _3_ is present, the list has
                                // one entry, and with none present the field is null.
                                for (index in 1..10) {
                                    add(stringOrNull("intrumCustomData_${index}_"))
                                }
                            }
                                .filterNotNull()
                                .takeIf { it.isNotEmpty() },
                            intOrNull("intrumFirstRateAmount")
                        )
                    }
                // SwissPass info needs both the card and the zip code; if either is missing,
                // swissPass becomes null.
                swissPass = stringOrNull("swisspassCard")
                    ?.let { c ->
                        stringOrNull("swisspassZip")
                            ?.let { zip ->
                                SwissPassPaymentInfo(c, zip)
                            }
                    }
                // Set only when cardno is present; a non-null card later makes noSavedCardsEvent
                // post false.
                card = stringOrNull("cardno")
                    ?.let {
                        CardRequest(it)
                    }
                // Field names are normalised: "a[0].b" becomes "a[0_b" after the first replace and
                // "a_0_b" after the second. An empty map gives null rather than an empty request.
                customFields = keys().asSequence()
                    .filter(TextFilter.KLARNA_CHECK)
                    .associate { field -> field.replace("].", "_").replace("[", "_") to optString(field) }
                    .takeIf { it.isNotEmpty() }
                    ?.let { CustomFieldsRequest(it) }

                // articles are read until one without any field is found
                val articles = buildList {
                    // Indexes start at 1 and must be consecutive, so with articles 1, 2 and 4 only
                    // the first two are read.
                    var field = 1
                    while (true) {
                        val priceGross = intOrNull("uppArticle_${field}_PriceGross")
                        val price = intOrNull("uppArticle_${field}_Price")
                        val priceWithoutVat = intOrNull("uppArticle_${field}_PriceWithoutVat")
                        val quantity = intOrNull("uppArticle_${field}_Quantity")
                        val id = stringOrNull("uppArticle_${field}_Id")
                        val description = stringOrNull("uppArticle_${field}_Description")
                        val name = stringOrNull("uppArticle_${field}_Name")
                        val tax = stringOrNull("uppArticle_${field}_Tax")
                        val taxAmount = stringOrNull("uppArticle_${field}_TaxAmount")
                        val type = stringOrNull("uppArticle_${field}_Type")
                        val article = ArticleRequest(
                            priceGross,
                            price,
                            priceWithoutVat,
                            quantity,
                            type,
                            id,
                            description,
                            name,
                            tax,
                            taxAmount
                        ).takeUnless {
                            // Only an article whose ten fields are all null ends the loop; any
                            // single present field keeps it.
                            priceGross == null && price == null && priceWithoutVat == null && quantity == null &&
                                type == null && id == null && description == null && name == null &&
                                tax == null && taxAmount == null
                        } ?: break
                        add(article)
                        field++
                    }
                }
                val shipping = s_2.m(this, "uppShipping")
                val uppTaxAmount = stringOrNull("uppTaxAmount")
                val uppDiscountAmount = stringOrNull("uppDiscountAmount")
                val uppShippingAmount = stringOrNull("uppShippingAmount")
                // Discount or shipping amount alone does not create order details; at least one
                // article, shipping data or a tax amount is required.
                orderDetails = if (articles.isEmpty() && shipping == null && uppTaxAmount == null) {
                    null
                } else {
                    OrderDetailsRequest(
                        articles,
                        shipping,
                        uppTaxAmount,
                        uppDiscountAmount,
                        uppShippingAmount
                    )
                }
                // Always set, even when both values are null; uppCustomerMobile is read here as
                // well as for the customer.
                vipps = VippsRequest(
                    stringOrNull("vippsPaymentText"),
                    stringOrNull("uppCustomerMobile")
                )
            }
        }

        config.apply {
            // Payment requests narrow the offered methods one way and other requests another; both
            // paths end by filtering savedMethods.
            if (authRequest.isPayment) {
                paymentDetails = authRequest.paymentDetails
                allowedMethods = authRequest.allowedMethods
                // A saved method already on the config takes priority: it becomes the only offered
                // type and enabled is set true.
                savedPaymentMethod
                    ?.let {
                        setSelectedSavedMethod(it)
                        setPaymentMethods(listOf(it.type))
                        enabled = true
                    }
                    ?: run {
                        // Otherwise, the backend's pending methods minus payMethods are offered,
                        // and enabled follows whether the backend returned a saved method.
                        authRequest.pendingMethods
                            .filter { !payMethods.contains(it) }
                            .run {
                                setPaymentMethods(this)
                            }
                        setSelectedSavedMethod(authRequest.savedMethod)
                        enabled = authRequest.savedMethod != null
                    }
            } else {
                // Non-payment requests get the card details and only methods with alias support,
                // again minus payMethods.
                cardDetails = authRequest.card
                authRequest.pendingMethods
                    .filter { it.hasAliasSupport() && !payMethods.contains(it) }
                    .run {
                        setPaymentMethods(this)
                    }
            }
            // Saved methods whose type is in payMethods are dropped in both branches.
            savedMethods = savedMethods.filter {
                !payMethods.contains(it.type)
            }
        }
        // Overrides the value posted at start only in the false direction; it is posted before the
        // config so observers see it first.
        if (config.card != null || config.selectedSavedMethod != null)
            noSavedCardsEvent.postValue(false)
        // Posted last, after every field of config has been updated.
        paymentMethodsState.postValue(config)
    }
}
