/*
 * Converts a Datatrans saved payment method into a PaymentMethod and stores it unless the
 * repository already holds its alias. After storing it, the user profile is refreshed and the
 * stored method is reported to paymentAliasSaved.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import dialogs.showAlert
import org.koin.android.ext.android.get

/**
 * Saves a payment method if not already saved
 */
suspend fun savePaymentMethodCoroutine(
        activity: BaseActivity,
        pm: SavedPaymentMethod,
        paymentAliasSaved: ((PaymentMethod) -> Unit)?) {
    val paymentMethodRepo: PaymentMethodRepository = activity.get()
    val paymentMethod = PaymentMethod(pm)
    // A duplicate alias only shows an alert, so nothing is inserted and the callback is not
    // invoked.
    if (paymentMethodRepo.containsAlias(paymentMethod)) {
        activity.showAlert(R.string.cico_payment_method_already_saved)
        return
    }
    paymentMethodRepo.insertPaymentMethod(paymentMethod)
    val orderRepo: UserProfileRepository = activity.get()
    orderRepo.refreshUserProfile()
    paymentAliasSaved?.invoke(paymentMethod)
}
