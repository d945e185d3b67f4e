/*
 * Lifecycle callback for the timetable screen. On each ON_RESUME it launches a coroutine in the
 * view model's scope that creates a RefreshContinuation for the common state; other events are
 * ignored.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TimetableScreenHandler(
    private val viewModel: TimetableEventsViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.viewModelScope.launch { RefreshContinuation(viewModel.commonState) }
            }

            else -> {}
        }
    }
}
