/*
 * Yields the parent of the card payment fragment, throwing IllegalStateException if it has no
 * parent.
 */
package app.creditcard

import androidx.fragment.app.Fragment

class ParentFragmentSupplier(
    private val fragment: CardPaymentFragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment.requireParentFragment()
}
