/*
 * Violation for a fragment placed in a parent's view container without the parent's
 * childFragmentManager. Its message names the parent and the container ID.
 */
package app.fragments

import androidx.fragment.app.Fragment

class FragmentNestingViolation(
    fragment: Fragment,
    private val expectedParentFragment: Fragment?,
    private val containerId: Int
) : FragmentViolation(
    fragment,
    "Attempting to nest fragment $fragment within the view of parent fragment $expectedParentFragment via " +
        "container with ID $containerId without using parent's childFragmentManager"
)
