/*
 * Holds the payment-method rows for a list screen, and every row shares the one selection
 * LiveData. Rows are rebuilt from the repository's stored list, with an optional network fetch
 * first. Deleting a method also rebuilds the rows and then refreshes the account.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.PaymentMethod

class PaymentMethodsViewModel(
    application: Application
) : AbstractViewModel(application) {

    val paymentMethods = MyObservableArrayList<PaymentMethodViewModel>()
    val selection = MutableLiveData<PaymentMethod>()

    suspend fun refreshPaymentMethods(pull2Refresh: Boolean) {
        if (pull2Refresh) {
            paymentMethodRepository.fetchPaymentMethods()
        }

        // Each row has a divider only when its index is above DEFAULT_VALUE; for example, three
        // methods give false, true, true. Rows keep the default showCardDetails and DEFAULT mode.
        paymentMethods.replaceAll(
            paymentMethodRepository.getPaymentMethods()
                .mapIndexed { index, paymentMethod ->
                    PaymentMethodViewModel(getApplication(), paymentMethod, selection, index > DEFAULT_VALUE)
                })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The delete runs before the rebuild so that the rebuilt list no longer holds the method, and
     * the rebuild skips the fetch.
     */
    suspend fun deletePaymentMethod(paymentMethod: PaymentMethod) {
        paymentMethodRepository.deletePaymentMethod(paymentMethod)
        refreshPaymentMethods(false)
        accountRepository.refresh()
    }
}
