/*
 * Shows a dialog for each payment method that will expire within a month, unless it is already
 * logged. Each dialog gets the masked card number in its message, a second text, and a
 * MultiActionLambda action.
 */
package ch.mnc.zvv.oneapp.business.home

import app.callbacks.MultiActionLambda
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import app.offer.OfferUtils

internal suspend fun checkPaymentExpiry(activity: HomeActivity) {
    (activity.viewModel.appConfigRepository as PaymentMethodRepositoryImpl).loadAllPaymentMethods().forEach {
        // Methods whose alias hash is already in displayedWarningLog are skipped. This function
        // never adds to that log itself.
        if (it.willExpireInOneMonth() && it.aliasPaymentMethod.alias.hashCode() !in activity.displayedWarningLog) {
            OfferUtils.showMessageDialog(activity,
                activity.getString(R.string.payment_method_expiry_message, it.maskedCardNumber),
                activity.getString(R.string.goto_payment_methods),
                MultiActionLambda(27, activity, it))
        }
    }
}
