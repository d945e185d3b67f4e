/*
 * Returns the wrapped fragment itself, typed as Any, for producers that need an owner.
 */
package app.creditcard

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment,
) : Function0<Any> {
    override fun invoke(): Any = fragment
}
