/*
 * Requests a Klarna token through AuthorizeTokenCall and posts the outcome to the view model. When
 * payment categories come back, it posts a TokenResult and stores the transactionId as the
 * reference of a_2.b, which the error actions later read. Each failure type instead posts its own
 * dialog to loading.
 */
package klarna

import backend.IoDispatchers
import app.model.RegistrationResult
import app.payment5.PaymentDialogHandler
import app.payment5.PaymentErrorDialog
import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2
import javax.net.ssl.SSLException
import payment.xml.AuthorizeTokenCall
import payment.xml.PaymentException

internal suspend fun tokenRequestCoroutine(viewModel: KlarnaViewModel) {
    try {
        // A null a_2.b or paymentDetails throws from !!, which the catch-all turns into an error
        // dialog.
        val paymentDetails = a_2.b!!.paymentDetails!!
        val paymentService = IoDispatchers.client
        val paymentConfig = a_2.b!!.paymentConfig
        val tokenResult =
            paymentService.execute(
                AuthorizeTokenCall(paymentService, paymentDetails, PaymentMethodType.KLARNA, paymentConfig),
                "Unable to request Token."
            ) as RegistrationResult

        // Null and empty category lists both count as unavailable. For example, an empty list
        // posts no token and shows the unavailable dialog.
        if (!tokenResult.paymentCategories.isNullOrEmpty()) {
            a_2.b!!.reference = tokenResult.transactionId
            viewModel.tokenResult.postValue(
                TokenResult(tokenResult.clientToken, tokenResult.paymentCategories!!)
            )
        } else {
            KlarnaViewModel.showPaymentMethodUnavailable(viewModel)
        }
    } catch (e: SSLException) {
        // The dialog gets startTokenRequest and a DismissAction as its callbacks. This catch comes
        // before the catch-all so that Exception does not swallow it.
        viewModel.loading.postValue(
            PaymentDialogHandler(
                R.string.datatrans_sdk_error_title_generic,
                R.string.datatrans_sdk_error_message_no_secure_connection,
                viewModel::startTokenRequest,
                DismissAction(viewModel)
            )
        )
    } catch (e: PaymentException) {
        viewModel.loading.postValue(
            PaymentDialogHandler(
                R.string.datatrans_sdk_error_title_generic,
                R.string.datatrans_sdk_error_message_connection_retry,
                viewModel::startTokenRequest,
                SuccessAction(viewModel)
            )
        )
    } catch (e: Exception) {
        val action = TechnicalErrorAction(viewModel, e)
        viewModel.loading.postValue(
            if (a_2.b!!.selectedSavedMethod != null) {
                PaymentErrorDialog(
                    R.string.datatrans_sdk_error_title_generic,
                    R.string.datatrans_sdk_error_message_authentication_failed,
                    action
                )
            } else {
                PaymentErrorDialog(
                    R.string.datatrans_sdk_error_title_registration_failed,
                    R.string.datatrans_sdk_error_message_authentication_failed_short,
                    action
                )
            }
        )
    }
}
