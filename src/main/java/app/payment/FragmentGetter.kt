/*
 * Returns the PaymentActivity it was built with, which ViewModelStoreGetter uses as its owner
 * producer.
 */
package app.payment

import functions.ButtonAction

class FragmentGetter(private val fragment: PaymentActivity) : ButtonAction {
    override fun invoke(): Any? {
        return fragment
    }
}
