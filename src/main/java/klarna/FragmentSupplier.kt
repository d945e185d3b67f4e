/*
 * Returns the same PaymentFragment it was built with on every invocation.
 */
package klarna

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: PaymentFragment) : () -> Fragment {
    override fun invoke() = fragment
}
