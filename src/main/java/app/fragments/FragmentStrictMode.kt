/*
 * Walks a fragment's parent chain and logs strict-mode violations. policyFor returns defaultPolicy
 * for every fragment, null included, after visiting each ancestor. reportReuse logs before it
 * resolves the policy.
 */
package app.fragments

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.FragmentStrictMode.Policy

object FragmentStrictMode {
    val defaultPolicy: Policy = androidx.fragment.app.strictmode.FragmentStrictMode.defaultPolicy

    fun policyFor(fragment: Fragment?): Policy {
        var hostFragment: Fragment? = fragment
        while (hostFragment != null) {
            if (hostFragment.isAdded) {
                // Read only for its check that the fragment has a manager.
                hostFragment.parentFragmentManager
            }
            hostFragment = hostFragment.parentFragment
        }
        return defaultPolicy
    }

    fun logViolation(violation: FragmentViolation) {
        // Logs only when FragmentManager logging is enabled at level 3. The violation itself is
        // passed as the throwable.
        if (FragmentManager.isLoggingEnabled(3)) {
            Log.d(
                "FragmentManager",
                "StrictMode violation in ${violation.fragment.javaClass.name}",
                violation
            )
        }
    }

    fun reportReuse(fragment: Fragment, previousFragmentId: String) {
        logViolation(FragmentReuseViolation(fragment, previousFragmentId))
        policyFor(fragment)
    }
}
