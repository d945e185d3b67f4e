package app.dispatch

import androidx.fragment.app.Fragment

/** Supplies [fragment] as the owner whose view model store holds the view models resolved for it. */
class FragmentReference(@JvmField val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
