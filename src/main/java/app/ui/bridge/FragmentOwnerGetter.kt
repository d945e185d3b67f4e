package app.ui.bridge

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class FragmentOwnerGetter(owner: PaymentActivity) : () -> Any {
    /**
     * The constructor takes a PaymentActivity but stores it as a Fragment, so a PaymentActivity
     * must be a Fragment.
     */
    val owner: Fragment = owner

    /**
     * Returns the same instance on every call, so the view models are scoped to this fragment.
     */
    override fun invoke(): Any = owner
}
