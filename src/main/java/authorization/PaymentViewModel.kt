/*
 * Runs a payment authorization against the backend on the view model's coroutine scope and turns
 * the outcome into observable events for the UI. authorizeWithErrorHandling is the entry point: it
 * marks loading, calls authorize, and maps each failure to a dialog model posted on
 * resultLiveData. authorize picks one of two XML requests from the PaymentState, executes it,
 * writes the returned transaction id and any newly created saved method back into that same state,
 * and posts successEvent. Dialog callbacks either rerun the whole flow with the same state or
 * forward a wrapped error through errorEvent.
 */
package authorization

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.payment3.PaymentState
import app.payment3.RequestType
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthorizationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionListenerOnSuccessException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.SavedSEPA
import dialog.DiscoveryRepository
import dialog.RetryPresentation
import backend.IoDispatchers
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import markup.buildXml
import org.json.JSONObject
import payment.xml.AuthorizationCall
import payment.xml.AuthorizationServiceBuilder
import payment.xml.AuthorizationSplitElement
import payment.xml.PaymentException
import request.SplitTransactionInfo
import request.TransactionInfo

/**
 * View model that authorizes a payment and exposes the resulting dialogs, errors and success events.
 */
class PaymentViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Holds the dialog currently shown; every dialog callback below posts null here before acting,
     * which clears it.
     */
    val resultLiveData = MutableLiveData<BasePanel.PresentationModel?>()
    val errorEvent = SingleLiveEvent<AuthorizationException>()
    val successEvent = SingleLiveEvent<Unit>()
    val loadingState = MutableLiveData<Boolean>()

    private suspend fun authorize(model: PaymentState) {
        // The split request is chosen when no method is saved, for HALF_FARE_PLUS, or for a
        // non-card method unless enabled is set and the type has no fake alias. For example, a
        // saved non-card with enabled true and usesFakeAlias false takes the full request below,
        // while with enabled false it takes the split request.
        val result = if (model.selectedSavedMethod == null || (!model.selectedSavedMethod!!.type.isCreditCard && !(model.enabled && !model.selectedSavedMethod!!.type.usesFakeAlias)) || model.selectedSavedMethod!!.type == PaymentMethodType.HALF_FARE_PLUS) {
            // A non-split config on this path posts success with no request, skipping the reference
            // and saved-method updates below.
            if (!model.paymentConfig.isSplit) {
                successEvent.postValue(Unit)
                return
            }
            // Requires reference and paymentDetails to be set; a null here throws and ends up in
            // the generic error branch.
            val request =
                SplitTransactionInfo(model.reference!!, model.paymentDetails!!.merchantId, model.paymentDetails!!.refno, model.paymentDetails!!.refno2, model.paymentDetails!!.refno3, model.paymentConfig.requestType, model.paymentConfig.extraParams)
            val authorizationService = IoDispatchers.client
            val baseUrl = authorizationService.urlBuilder.url("XML_authorizeSplit.jsp")
            val authorization = AuthorizationSplitElement(request, authorizationService.defaultParameters())
            authorizationService.execute(AuthorizationCall(authorizationService, baseUrl, buildXml(authorization)), "Unable to authorize.")
        } else {
            // A split config still reaches this full request when a method qualifies, with its
            // request type forced to SPLIT.
            val authorization = TransactionInfo(
                model.reference,
                model.paymentDetails!!,
                model.selectedSavedMethod!!,
                if (model.paymentConfig.isSplit) RequestType.SPLIT else model.paymentConfig.requestType,
                model.paymentConfig.extraParams,
                model.paymentConfig.merchant,
                model.card?.cvv,
                model.note,
                model.paymentConfig.merchantProperties,
                model.paymentConfig.language,
                model.paymentConfig.cardRequest,
                model.paymentConfig.responseRequest,
                model.transactionInfo
            )
            val authorizationService = IoDispatchers.client
            val baseUrl = authorizationService.urlBuilder.url("XML_authorize.jsp")
            // Expiry fields and cardholder come only from saved cards; other methods send empty
            // expiry strings and a null cardholder.
            val expDateMonth =
                (model.selectedSavedMethod as? SavedCard)?.cardExpiryDate?.formattedMonth ?: ""
            val expDateYear =
                (model.selectedSavedMethod as? SavedCard)?.cardExpiryDate?.formattedYear ?: ""
            val cardholder = (model.selectedSavedMethod as? SavedCard)?.cardholder
            val payment = AuthorizationServiceBuilder(
                model.paymentDetails!!,
                model.selectedSavedMethod!!,
                expDateMonth,
                expDateYear,
                authorizationService.defaultParameters(),
                authorization,
                (model.selectedSavedMethod as? SavedSEPA)?.bankCode,
                model.transactionInfo,
                cardholder
            )
            authorizationService.execute(AuthorizationCall(authorizationService, baseUrl, buildXml(payment)), "Unable to authorize.")
        }
        // A returned transaction id replaces the state's reference, which the error path later
        // reports.
        result.transactionId?.let { model.reference = it }

        // A new saved method is derived only for a payment made without a saved one that got a
        // response.
        if (model.selectedSavedMethod == null && result.response != null) {
            val paymentMethodType = model.paymentMethodType!!
            var boncardType = model.boncardType
            var paramMap = result.parameters
            // A paymentMethod already returned by the backend is kept; the local identifier is
            // added only when it is missing.
            if ("paymentMethod" !in paramMap) paramMap += "paymentMethod" to paymentMethodType.identifier
            // The boncard type is sent along only for BONCARD payments.
            if (boncardType != null && paymentMethodType == PaymentMethodType.BONCARD) {
                paramMap += "boncardType" to requireNotNull(boncardType).name
            } else {
                boncardType = null
            }
            // A saved method is built from the parameters as JSON only when they contain aliasCC;
            // otherwise null is stored.
            val selectedSavedMethod = if (paramMap["aliasCC"] != null) {
                SavedPaymentMethod.create(JSONObject(paramMap).toString())
            } else null
            model.setSelectedSavedMethod(selectedSavedMethod)
        }
        successEvent.postValue(Unit)
    }

    fun authorizeWithErrorHandling(model: PaymentState) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                loadingState.postValue(true)
                authorize(model)
            } catch (e: SSLException) {
                // Caught first, a TLS failure gets the secure-connection dialog, whose action
                // reruns the whole flow with the same state.
                resultLiveData.postValue(DiscoveryRepository(
                    R.string.datatrans_sdk_error_title_generic,
                    R.string.datatrans_sdk_error_message_no_secure_connection,
                    {resultLiveData.postValue(null); authorizeWithErrorHandling(model)}
                ))
            } catch (e: PaymentException) {
                // Offers the same retry, with a connection message instead.
                resultLiveData.postValue(RetryPresentation(
                    R.string.datatrans_sdk_error_title_generic,
                    R.string.datatrans_sdk_error_message_connection_retry,
                    {resultLiveData.postValue(null); authorizeWithErrorHandling(model)}
                ))
            } catch (e: Exception) {
                val paymentMethodType = model.paymentMethodType!!

                // Defaults to the state's reference, which authorize may already have updated.
                var transactionId = model.reference
                // An exception from the success listener is unwrapped and rethrown out of the
                // coroutine rather than shown as a dialog.
                val exception = when (e) {
                    is TransactionListenerOnSuccessException -> throw e.cause!!
                    is BackendException -> {
                        // A backend-supplied transaction id takes precedence over the state's
                        // reference.
                        e.transactionId?.let { transactionId = it }
                        AuthorizationException(e, paymentMethodType, transactionId)
                    }
                    else -> AuthorizationException(e, paymentMethodType, transactionId)
                }
                // A non-null paymentResult selects registration-failure texts; either dialog's
                // action clears it and only then posts the wrapped error.
                if (model.paymentResult != null) {
                    resultLiveData.postValue(DiscoveryRepository(
                        R.string.datatrans_sdk_error_title_registration_failed,
                        R.string.datatrans_sdk_error_message_authentication_failed_short,
                        {resultLiveData.postValue(null); errorEvent.postValue(exception)}
                    ))
                } else {
                    resultLiveData.postValue(DiscoveryRepository(
                        R.string.datatrans_sdk_error_title_payment,
                        R.string.datatrans_sdk_error_message_authorize_failed,
                        {resultLiveData.postValue(null); errorEvent.postValue(exception)}
                    ))
                }
            }
        }
    }
}
