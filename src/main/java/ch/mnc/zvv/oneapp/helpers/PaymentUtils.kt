/*
 * Builds the payment parameters for a preorder, starts the card-payment transaction and turns its
 * failures into dialogs. startTransaction loads the main traveller and settings, then fills a
 * parameter map through putPaymentMethods. When the traveller is eligible, it also adds invoice
 * data through putByjunoData. It then creates the preorder and starts a transaction with the
 * returned mobile token. The token is kept in lastMobileToken, so the retry and change-method
 * buttons shown by handleTransactionError can reopen that same transaction through
 * showPaymentScreen, and activityRef limits listener subscription to once per activity instance.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.res.Resources
import app.offer.OfferUtils
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.boncard.BoncardConfig
import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.tickets.TicketsLambda
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.ByjunoCustomer
import ch.mnc.zvv.oneapp.models.DATATRANS_SCHEME
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import java.lang.ref.WeakReference
import org.koin.android.ext.android.get
import timber.log.Timber

object PaymentUtils {
    /**
     * Held weakly so this object does not keep a finished activity alive; startTransaction
     * compares against it to subscribe a listener only once per activity.
     */
    private var activityRef = WeakReference<BaseActivity>(null)
    var isProcessing = false
    /** The mobile token of the transaction started last; the payment screen reopens with it. */
    var lastMobileToken: String? = null

    /**
     * Writes payment_methods as one comma-separated string, replacing any earlier value. A
     * preselected method narrows it to that method's identifier alone. Otherwise seven card and
     * voucher types are listed in this order, with CEMBRA_PAY appended last only when
     * isCembraPayAllowed holds.
     */
    fun putPaymentMethods(
        postData: MutableMap<String, Any?>,
        halftaxPlus: Boolean,
        travel: Traveller?,
        preselectedPaymentMethod: PaymentMethod? = null
    ) {
        if (preselectedPaymentMethod != null) {
            postData["payment_methods"] = preselectedPaymentMethod.aliasPaymentMethod.type.identifier
        } else {
            val pms = ArrayList<PaymentMethodType>()
            pms.add(PaymentMethodType.VISA)
            pms.add(PaymentMethodType.MASTER_CARD)
            pms.add(PaymentMethodType.POST_FINANCE_CARD)
            pms.add(PaymentMethodType.MELRIVEL)
            pms.add(PaymentMethodType.REKA)
            pms.add(PaymentMethodType.AMERICAN_EXPRESS)
            pms.add(PaymentMethodType.BONCARD)
            if (isCembraPayAllowed(halftaxPlus, travel)) {
                pms.add(PaymentMethodType.CEMBRA_PAY)
            }

            postData["payment_methods"] = pms.joinToString(",") { p -> p.identifier }
        }
    }

    /**
     * put info required for Invoice purchase mehtod (Cembra etc)
     */
    fun putByjunoData(
        postData: MutableMap<String, Any?>,
        travel: Traveller,
        useRealCembraAlias: Boolean,
        order: NovaOrder? = null
    ) {
        // Birthdate is forced non-null here, so callers must first check isCembraEligible, which
        // requires it. The phone number comes from shared preferences and is null when never
        // stored, and the birth date is formatted as four-digit year, two-digit month and
        // two-digit day.
        val customer = ByjunoCustomer(travel.customerNumber,
            travel.firstname,
            travel.lastname,
            travel.street,
            travel.city,
            travel.countryCode,
            travel.zip,
            sharedPreferences().getString("registered phone number", null),
            sharedPreferences().getString("registered phone number", null),
            travel.email,
            if (travel.gender.equals("masculine")) "male" else "female",
            DateUtils2.createFormat("yyyy-MM-dd").format(travel.birthdate!!),
            LocaleUtils.supportedLanguage,
            "P",
            null)


        // Nullable customer fields are sent as empty strings so these keys are always present;
        // names, gender, birth date, language and type go in unchanged.
        postData["by_juno_data_upp_customer_id"] = customer.id ?: ""
        postData["by_juno_data_upp_customer_first_name"] = customer.firstName
        postData["by_juno_data_upp_customer_last_name"] = customer.lastName
        postData["by_juno_data_upp_customer_street"] = customer.street ?: ""
        postData["by_juno_data_upp_customer_city"] = customer.city ?: ""
        postData["by_juno_data_upp_customer_country"] = customer.country ?: ""
        postData["by_juno_data_upp_customer_zip_code"] = customer.zipCode ?: ""
        postData["by_juno_data_upp_customer_phone"] = customer.phone ?: ""
        postData["by_juno_data_upp_customer_cell_phone"] = customer.cellPhone ?: ""
        postData["by_juno_data_upp_customer_email"] = customer.email ?: ""
        postData["by_juno_data_upp_customer_gender"] = customer.gender
        postData["by_juno_data_upp_customer_birth_date"] = customer.birthDate
        postData["by_juno_data_upp_customer_language"] = customer.language
        postData["by_juno_data_upp_customer_type"] = customer.type
        postData["by_juno_data_upp_customer_ip_address"] = customer.ipAddress ?: ""

        // refno3 is added only when an order with a non-null product subtype is passed, while the
        // fingerprint id is always the same fixed value.
        val REF_NO_3 = order?.productSubType
        postData["by_juno_data_intrum_device_fingerprint_id"] = "ZVVApp"
        if (REF_NO_3 != null) postData["by_juno_data_refno3"] = REF_NO_3

        // With the real alias the risk owner is also set and the sub method is BYJUNO-INVOICE;
        // otherwise only the sub method MONTHLYINVOICE is written.
        if (useRealCembraAlias) {
            postData["by_juno_data_intrum_risk_owner"] = "IJ"
            postData["by_juno_data_sub_pmethod"] = "BYJUNO-INVOICE"
        } else {
            postData["by_juno_data_sub_pmethod"] = "MONTHLYINVOICE"
        }
    }


    /**
     * Always takes the MONTHLYINVOICE branch because useRealCembraAlias is passed as false.
     */
    fun putByjunoDataWithDefaults(postData: MutableMap<String, Any?>, travel: Traveller, order: NovaOrder? = null) {
        putByjunoData(postData, travel, false, order)
    }

    /**
     * True only in the WITH_SWISSPASS_AND_SPM login state with a traveller whose street, zip,
     * birthdate and email are all non-null; putByjunoData relies on the birthdate check.
     */
    fun isCembraEligible(travel: Traveller?): Boolean =
        LoginStateHolder.loginState.value == LoginMethod.WITH_SWISSPASS_AND_SPM &&
        travel != null && travel.street != null && travel.zip != null && travel.birthdate != null && travel.email != null

    /**
     * CEMBRA_PAY is never offered for a half-fare plus purchase, whatever the traveller.
     */
    fun isCembraPayAllowed(halftaxPlus: Boolean, travel: Traveller?): Boolean =
        !halftaxPlus && isCembraEligible(travel)

    private fun showRetryDialog(
        activity: BaseActivity,
        messageRes: Int,
        postData: MutableMap<String, Any?>,
        byjunoErrorCode: Int
    ) {
        // The change button closes the activity, and retry reopens the payment screen of the last
        // transaction.
        OfferUtils.showMessageDialog(
            activity,
            activity.getString(messageRes),
            activity.getString(R.string.change),
            { activity.finish() },
            activity.getString(R.string.retry),
            { showPaymentScreen(activity, postData, byjunoErrorCode) },
            null, null, null,
            activity.getString(R.string.section_symbol)
        )
    }

    /**
     * Reopens the payment screen of the transaction started last. [postData] and
     * [byjunoErrorCode] name the failed attempt; the payment screen gets neither.
     */
    private fun showPaymentScreen(activity: BaseActivity, postData: MutableMap<String, Any?>, byjunoErrorCode: Int? = null) {
        // Does nothing when no transaction has been started yet, since there is no token to
        // reopen.
        val transaction = Transaction(lastMobileToken ?: return)
        // These options match those set in startTransaction; keep both in step so a reopened
        // transaction behaves like the first one.
        transaction.options.setTesting(false)
        transaction.options.setAppCallbackScheme(DATATRANS_SCHEME)
        TransactionRegistry.startTransaction(activity, transaction)
    }

    private fun showFailureDialog(activity: BaseActivity, messageRes: Int, postData: MutableMap<String, Any?>) {
        // Its only button reopens the payment screen, where another payment method can be chosen.
        OfferUtils.showMessageDialog(
            activity,
            activity.getString(messageRes),
            null, null,
            activity.getString(R.string.select_different_payment_method),
            { showPaymentScreen(activity, postData) },
            null, null, null, null
        )
    }

    /**
     * shows an error dialog, if possible with actions payment can be retried
     *
     * @param activity the activity to present the dialogs to
     * @param exception the exception that occured
     * @param postData the original data posted to the preorder api endpoint
     */
    fun handleTransactionError(activity: BaseActivity, exception: TransactionException, postData: MutableMap<String, Any?>) {
        // Invoice-specific handling applies only when the cause is a BackendException whose info
        // carries byjunoAcqErrorCode; any other cause goes to the message-based branch.
        val cause = exception.cause
        val customCause = if(cause is BackendException &&
            cause.info.containsKey("byjunoAcqErrorCode")) cause else null

        if (customCause != null) {
            // The key is known to exist, so the default is never used; a non-numeric value makes
            // toInt throw.
            val ERROR_CODE = customCause.info.getOrDefault("byjunoAcqErrorCode", "0").toInt()
            // This is checked only after all listed codes. For example, code 3 with a non-empty
            // intrumCustomData_4 shows the reason dialog, while code 3 with an empty one shows the
            // generic text.
            val reason = customCause.info.getOrDefault("intrumCustomData_4", "").length > 0
            // Codes 1, 4 and 10 offer a retry of the same transaction, while 8, 11, 13 and 19 show
            // an information dialog only.
            if (ERROR_CODE == 1) {
                showRetryDialog(activity, R.string.byjuno_error_postal_address, postData, ERROR_CODE)
            } else if (ERROR_CODE == 4) {
                showRetryDialog(activity, R.string.byjuno_error_phone, postData, ERROR_CODE)
            } else if (ERROR_CODE == 8) {
                OfferUtils.showMessageDialogWithResource(activity, R.string.byjuno_error_maxcredit, null, null, null, null, null, null)
            } else if (ERROR_CODE == 10) {
                showRetryDialog(activity, R.string.byjuno_error_email, postData, ERROR_CODE)
            } else if (ERROR_CODE == 11) {
                OfferUtils.showMessageDialogWithResource(activity, R.string.byjuno_error_requested_transaction, null, null, null, null, null, null)
            } else if (ERROR_CODE == 13) {
                OfferUtils.showMessageDialogWithResource(activity, R.string.byjuno_error_invalid_shippingaddress, null, null, null, null, null, null)
            } else if (ERROR_CODE == 19) {
                OfferUtils.showMessageDialogWithResource(activity, R.string.byjuno_error_age, null, null, null, null, null, null)
            } else if (reason) {
                // The message is filled with the customer care email and phone read from postData,
                // and the extra action runs a TicketsLambda with the same data.
                OfferUtils.showMessageDialog(
                    activity,
                    activity.getString(R.string.byjuno_error_byjuno_reason, postData["byjunoCustomerCareEmail"], postData["byjunoCustomerCarePhone"]),
                    null, null, null, null, null, null,
                    { TicketsLambda(7, activity, postData)() },
                    null
                )
            } else {
                OfferUtils.showMessageDialog(activity, activity.getString(R.string.byjuno_error_generic), null, null, null, null, null, null, null, null)
            }
        } else {
            // Any BackendException cause is kept here only for the EXPIRED_CARD name check; other
            // causes give null.
            val customCause = cause as? BackendException
            val message = exception.message
            if (message != null && message.isNotEmpty()) {
                // Only a leading prefix is removed. For example, "declined: Country is not
                // supported" becomes "Country is not supported" and shows the country dialog.
                val messageWithoutPrefix = Regex("^declined: ").replace(message, "")

                if (messageWithoutPrefix == "Postal address is incorrect") {
                    showFailureDialog(activity, R.string.threed_failure_address, postData)
                } else if (messageWithoutPrefix == "Person queried is not of creditworthy age") {
                    showFailureDialog(activity, R.string.threed_failure_age, postData)
                } else if (messageWithoutPrefix == "Country is not supported") {
                    showFailureDialog(activity, R.string.threed_failure_country, postData)
                } else if (messageWithoutPrefix.contains("expired card") || try {
                        customCause?.name?.equals("EXPIRED_CARD") == true
                    } catch (e: Throwable) {
                        Timber.e(e)
                        false
                    }) {
                    OfferUtils.showMessageDialogWithResource(activity, R.string.payment_expired, null, null, null, null, null, null)
                } else {
                    // Unrecognised messages are shown as they arrive, minus the prefix.
                    OfferUtils.showMessageDialog(activity, messageWithoutPrefix, null, null, null, null, null, null, null, null)
                }
            } else {
                // A null or empty message falls back to the generic text.
                OfferUtils.showMessageDialog(activity, activity.getString(R.string.byjuno_error_generic), null, null, null, null, null, null, null, null)
            }
        }
    }

    /**
     * Suspends while settings, the main traveller and the preorder are loaded. When the preorder
     * call returns null, no transaction starts and lastMobileToken keeps its old value.
     */
    suspend fun startTransaction(activity: BaseActivity, halftaxPlus: Boolean, onSuccess: (PaymentMethod) -> Unit) {
        val chat = activity.get<LiveChatManager>()

        val storage = activity.get<SettingsRepository>()
        val settings = storage.getSettings()
        // Null when settings or their urls are missing, in which case the listener gets a null
        // care page.
        val customerCarePage = settings?.urls?.get("byjunoAliasCreationError")

        val travellersRepository = activity.get<TravellerRepository>()
        val traveller = travellersRepository.findMainTraveller()

        val data = LinkedHashMap<String, Any?>()
        // A half-fare plus purchase offers only that method plus an access token, with no invoice
        // data. Otherwise a main traveller must exist, because it is forced non-null.
        if (halftaxPlus) {
            data["payment_methods"] = PaymentMethodType.HALF_FARE_PLUS.identifier
            HalftaxPlusStore.addAccessToken(data)
        } else {
            putPaymentMethods(data, false, traveller!!)
            // Invoice data is added only when eligible, which also guarantees the birthdate that
            // putByjunoData dereferences.
            if (isCembraEligible(traveller)) {
                putByjunoDataWithDefaults(data, traveller)
            }
        }

        // These are the sizes of the whole system display in pixels, not of this activity's
        // window.
        val metrics = Resources.getSystem().displayMetrics
        val displayWidth = metrics.widthPixels
        val displayHeight = metrics.heightPixels

        // register the display size for co-browsing while a chat session is running
        val eventId = if (chat.session == null) null else {
            val timeMillis = DateUtils2.createCalendar().timeInMillis
            val eventId = timeMillis.toString()
            val registry = chat.sessionRegistry
            // The lookup and the create-or-update run under one lock, so an entry already stored
            // under this id is updated in place rather than replaced; either way the entry is
            // returned as size.
            val size = synchronized(registry.b) {
                var size = registry.b[eventId]
                if (size == null) {
                    size = w4.a_2()
                    size.a = displayWidth
                    size.b = displayHeight
                    registry.b[eventId] = size
                } else {
                    size.a = displayWidth
                    size.b = displayHeight
                }
                size
            }
            // A cast to a nullable type gives null only when the call returns null, and any other
            // type throws ClassCastException; a null result skips the next step.
            val capturing = registry.d.f() as com.ralderel.sdk.module.mobilecobrowsing.internal.e_2?
            if (capturing != null) {
                capturing.g.n.i.put(size, size)
            }
            eventId
        }

        // create preorder and then start datatrans transaction
        val createAlias = CreateAliasCoroutine(data)
        val apiErrorHandler = ApiErrorHandlerCoroutine(activity)

        // callWithApiErrors runs the preorder request together with the error handler, and a null
        // result ends the method here.
        val order = CoroutineHelpers.callWithApiErrors(createAlias, apiErrorHandler)
        if (order != null) {
            val transaction =
                Transaction(order.mobileToken)
            // Stored before the transaction starts so an error dialog can reopen it through
            // showPaymentScreen.
            lastMobileToken = order.mobileToken
            // Boncard payments are limited to BoncardType.SBB_VOUCHER.
            transaction.options.setBoncardConfig(BoncardConfig(listOf(BoncardType.SBB_VOUCHER)))
            // A listener is subscribed only the first time a given activity starts a transaction;
            // later calls from that activity keep the listener built then, with the onSuccess and
            // eventId captured at that time.
            if (activityRef.get() != activity) {
                activityRef = WeakReference(activity)
                Transaction.subscribe(activity, DatatransTransactionListener(chat, eventId, activity, customerCarePage, onSuccess))
            }
            transaction.options.setTesting(false)
            transaction.options.setAppCallbackScheme(DATATRANS_SCHEME)
            // Starts the payment UI for this token from the given activity.
            TransactionRegistry.startTransaction(activity, transaction)
        }
    }
}
