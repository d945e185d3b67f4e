/*
 * Selects a payment method through the view model inside a coroutine and closes the progress
 * dialog once the selection returns or fails with a CicoException. For request or state failures
 * it then shows a localized error message.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.services.CicoException
import ch.mnc.zvv.oneapp.business.cico.services.CicoRequestException
import ch.mnc.zvv.oneapp.business.cico.services.CicoStateException
import ch.mnc.zvv.oneapp.models.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import app.offer.OfferUtils
import utils.ContextUtils

/**
 * PaymentMethodPayCoroutine
 *
 * @param viewModel The [PaymentViewModel]
 * @param paymentMethod The [PaymentMethod] to select.
 * @param progress Progress dialog dismissed once the selection finishes.
 * @param thisWith Screen used for resources and error dialogs.
 */
class PaymentMethodPayCoroutine(
    private val viewModel: PaymentViewModel,
    private val paymentMethod: PaymentMethod,
    private val progress: AlertDialog,
    private val thisWith: AppCompatActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            this.viewModel.selectPaymentMethod(this.paymentMethod)
            // The dialog is closed only after the suspending selection returns, so it stays
            // visible while that call runs.
            OfferUtils.dismissDialog(this.progress)
        } catch (exceptionCico: CicoException) {
            // Closed first, so that no error message appears over it. Exceptions that are not
            // CicoException are not caught here and leave the dialog open.
            OfferUtils.dismissDialog(this.progress)

            // A request failure goes through ContextUtils.showMessage, while a state failure gets
            // a dialog bound to this activity. Other CicoException subtypes show nothing.
            when (exceptionCico) {
                is CicoRequestException -> {
                    val message = this.thisWith.getString(R.string.cico_request_error_message)
                    ContextUtils.showMessage(message)
                }

                is CicoStateException -> {
                    val message = this.thisWith.getString(R.string.cico_error_wrong_state)
                    OfferUtils.showMessageDialog(this.thisWith, message)
                }

            }
        }
    }
}
