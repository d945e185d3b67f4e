package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Starts the view model's resume job while the screen is resumed and cancels it on pause or stop
class TicketsLifecycleObserver(
    private val viewModel: TicketsViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The job is stored so pause or stop can cancel it; viewModelScope also ends it
                // when the view model is cleared.
                viewModel.resumeJob = viewModel.viewModelScope.launch {
                    refreshWhileResumed(viewModel)
                }
                viewModel.onResumed()
            }
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                // Stop usually follows pause, so the null check makes the second cancel harmless.
                viewModel.resumeJob?.cancel()
                viewModel.resumeJob = null
            }
            else -> Unit
        }
    }
}
