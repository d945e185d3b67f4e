/*
 * Removes a payment method by its alias through the payment service and turns service failures
 * into feedback shown to the user.
 */
package ch.mnc.zvv.oneapp.business.profile

import dialogs.showMessageDialog
import utils.ContextUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.services.CicoException
import ch.mnc.zvv.oneapp.business.cico.services.CicoRequestException
import ch.mnc.zvv.oneapp.business.cico.services.CicoStateException
import ch.mnc.zvv.oneapp.models.PaymentMethod

internal suspend fun PaymentMethodsActivity.removePaymentMethodCoroutine(method: PaymentMethod): Unit = try {
    paymentService.value.removePaymentMethod(method.aliasPaymentMethod)
} catch (e: CicoException) {
    // Request errors show a toast and state errors show a message dialog. Any other CicoException
    // subtype gets no feedback and is not rethrown. Exceptions outside CicoException still
    // propagate.
    when (e) {
        is CicoRequestException -> {
            ContextUtils.showToast(getString(R.string.zalririx_user_attach_request_error))
        }

        is CicoStateException -> {
            val title = getString(R.string.zalririx_register_error_payment_method)
            showMessageDialog(this, title)
        }
    }
    // The catch branch must yield Unit to match the try expression's declared type.
    Unit
}
