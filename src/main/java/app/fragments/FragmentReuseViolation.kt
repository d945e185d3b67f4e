/*
 * Violation for a fragment reused while it still carries its previous ID.
 */
package app.fragments

import androidx.fragment.app.Fragment

class FragmentReuseViolation(
    fragment: Fragment,
    private val previousFragmentId: String
) : FragmentViolation(fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")
