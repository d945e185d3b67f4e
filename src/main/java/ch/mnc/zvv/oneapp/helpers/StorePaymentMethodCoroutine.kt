/*
 * Stores the saved payment method of a successful transaction without the alias check, profile
 * refresh or callback that savePaymentMethodCoroutine performs; a result without a saved method
 * leaves the repository unchanged.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.datatrans.payment.api.TransactionSuccess
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import org.koin.android.ext.android.get

/**
 * Converts TransactionSuccess to a PaymentMethod and saves it to the repository
 */
suspend fun storePaymentMethodCoroutine(
        result: TransactionSuccess,
        businessApp: BaseActivity) {
    result.savedPaymentMethod?.let { pm ->
        val paymentMethodRepo: PaymentMethodRepository = businessApp.get()
        paymentMethodRepo.insertPaymentMethod(PaymentMethod(pm))
    }
}
