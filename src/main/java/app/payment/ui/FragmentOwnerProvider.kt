package app.payment.ui

import androidx.fragment.app.Fragment

/** Provides the CardFlowFragment in a lambda. */
internal class FragmentOwnerProvider(private val fragment: CardFlowFragment) : Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke() = fragment
}
