package app.payment2

import androidx.fragment.app.Fragment
import app.payment.ui.PaymentFlowFragment
import kotlin.jvm.internal.Lambda

class ParentFragmentProvider(private val fragment: DccOptionController) :
    Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Uses the parent when it is a PaymentFlowFragment, else the grandparent;
     * requireParentFragment throws if a level has no parent.
     */
    override fun invoke(): Fragment {
        return if (fragment.requireParentFragment() is PaymentFlowFragment) {
            // If the parent fragment is PaymentFlowFragment, use it
            fragment.requireParentFragment()
        } else {
            // Otherwise, use the parent of the parent fragment
            fragment.requireParentFragment().requireParentFragment()
        }
    }
}
