/*
 * Returns the card fragment's parent fragment; requireParentFragment throws IllegalStateException
 * when there is none.
 */
package app.creditcard

import androidx.fragment.app.Fragment

class ParentFragmentProvider(
    private val fragment: CardPaymentFragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment.requireParentFragment()
}
