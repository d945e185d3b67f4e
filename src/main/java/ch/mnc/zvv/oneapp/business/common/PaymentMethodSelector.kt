/*
 * Decides how the user picks a payment method. It first registers a listener for the sheet's
 * result, then loads the saved methods and the main traveller from the Koin-scoped repositories.
 * Depending on the count of saved methods, the HTA check and Cembra eligibility, it calls back at
 * once, starts adding a new method, or shows ProductOptionsPaymentMethodsFragment. It suspends, so
 * it must run in a coroutine, and every selection ends in selectionCallback.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ch.mnc.zvv.oneapp.business.common

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.PaymentUtils.isCembraEligible
import ch.mnc.zvv.oneapp.helpers.PaymentUtils.startTransaction
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.koin.android.ext.android.getKoinScope

class PaymentMethodSelector {

    suspend fun choosePaymentMethod(
        activity: BaseActivity,
        forPurchase: Boolean,
        checkCembra: Boolean,
        selectionCallback: (PaymentMethod) -> Unit,
        noPaymentMethodsAdded: (() -> Unit)?
    ) {
        // The listener is registered before anything is shown, so a result from the sheet reaches
        // selectionCallback; registering again under the same key replaces the earlier listener.
        activity.supportFragmentManager.setFragmentResultListener(
            ProductOptionsPaymentMethodsFragment.REQUEST_PAYMENT_METHOD,
            activity
        ) { _, bundle ->
            selectionCallback(bundle.getParcelable<PaymentMethod>(ProductOptionsPaymentMethodsFragment.BUNDLE_PAYMENT_METHOD)!!)
        }
        // The cast throws if Koin is bound to a different PaymentMethodRepository implementation.
        val repository = activity.getKoinScope().get<PaymentMethodRepository>() as PaymentMethodRepositoryImpl
        repository.refreshHtaPlusBalanceIfStale()
        val paymentMethods = repository.loadAllPaymentMethods()
        val traveller = activity.getKoinScope().get<TravellerRepository>().findMainTraveller()
        // This is the ordinary branch, taken when the Cembra check is off or the main traveller is
        // not eligible.
        if (!checkCembra || !isCembraEligible(traveller)) {
            when {
                paymentMethods.size == 0 -> {
                    // With no saved methods, the caller's handler runs if given; otherwise a
                    // new-method transaction starts and its result goes to selectionCallback.
                    if (noPaymentMethodsAdded != null) noPaymentMethodsAdded() else startTransaction(activity,
                        false,
                        { selectionCallback(it) })
                }
                // A single method is used directly unless it is HTA outside a purchase; for
                // example, one HTA method with forPurchase false falls through to the next branch.
                paymentMethods.size == 1 && (!paymentMethods.first().isHTA() || forPurchase) -> {
                    selectionCallback(paymentMethods.first())
                }
                paymentMethods.size == 1 -> {
                    startTransaction(activity,
                        false,
                        { selectionCallback(it) })
                }
                else -> {
                    // With two or more methods, the sheet lists them and the choice comes back
                    // through the listener above.
                    val fragment = ProductOptionsPaymentMethodsFragment(forPurchase = forPurchase)
                    fragment.show(activity.supportFragmentManager, fragment.tag)
                }
            }
        } else {
            // If no Cembra method is saved, a placeholder with an empty alias is offered in the
            // sheet as well.
            val newCembraPaymentMethod = if (paymentMethods.none { it.aliasPaymentMethod.type == PaymentMethodType.CEMBRA_PAY })
                PaymentMethod(SavedPaymentMethod(PaymentMethodType.CEMBRA_PAY, "")) // For new cembra usages
            else
                null

            // The sheet is skipped only when Cembra is already saved and it is the only method.
            if (newCembraPaymentMethod == null && paymentMethods.size == 1) {
                selectionCallback(paymentMethods.first())
            } else {
                val fragment = ProductOptionsPaymentMethodsFragment(newCembraPaymentMethod, forPurchase)
                fragment.show(activity.supportFragmentManager, fragment.tag)
            }
        }
    }
}
