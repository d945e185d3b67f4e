/*
 * Handles a chosen payment method through one path, whether it is called as a function or as a
 * LiveData observer. It passes a bundle holding the method to s_2.I under the request key that
 * PaymentMethodSelector listens on, then dismisses the bottom sheet.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.PaymentMethod
import androidx.lifecycle.Observer
import com.ralderel.sdk.core.internal.utils.s_2

class PaymentMethodSelectionCallback(val fragment: ProductOptionsPaymentMethodsFragment) :
    (PaymentMethod) -> Unit, Observer<PaymentMethod> {

    override fun onChanged(value: PaymentMethod) = invoke(value)

    override fun invoke(method: PaymentMethod) {
        s_2.I(
            bundleOf(ProductOptionsPaymentMethodsFragment.BUNDLE_PAYMENT_METHOD to method),
            fragment,
            ProductOptionsPaymentMethodsFragment.REQUEST_PAYMENT_METHOD
        )
        fragment.dismiss()
    }
}
