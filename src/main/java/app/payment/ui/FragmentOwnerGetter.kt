/*
 * Returns the same fragment on every call and keeps no other state.
 */
package app.payment.ui

import androidx.fragment.app.Fragment

internal class FragmentOwnerGetter(private val fragment: PaymentFlowFragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
