package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Posts the view model's runnable on resume; on pause removes pending
 * callbacks and cancels the running job.
 */
class HomeEventHandler(
    private val viewModel: HomeViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.mHandler.post(viewModel.lifecycleObserver)
            }

            Lifecycle.Event.ON_PAUSE -> {
                // A null token clears every pending callback and message on this handler, so a
                // posted lifecycleObserver never runs while paused.
                viewModel.mHandler.removeCallbacksAndMessages(null)
                viewModel.job?.cancel()
            }

            else -> {}
        }
    }

}
