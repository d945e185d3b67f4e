/*
 * Returns the host activity's default ViewModel factory, so a fragment can build activity-scoped
 * view models.
 */
package app.payment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    val activity: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        activity.requireActivity().defaultViewModelProviderFactory
}
