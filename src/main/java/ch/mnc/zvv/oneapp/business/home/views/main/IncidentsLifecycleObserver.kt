/*
 * Serves two roles chosen by constructor: mode 0 reacts to lifecycle events, and mode 1 forwards
 * the view model and the composer to s_2.d.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class IncidentsLifecycleObserver : Function2<Any?, Any?, Any?> {
    val mode: Int
    val viewModel: IncidentsViewModel

    // Lifecycle observer that reloads the incidents on resume
    constructor(viewModel: IncidentsViewModel) {
        mode = 0
        this.viewModel = viewModel
    }

    // Restart lambda of the incidents composable
    constructor(viewModel: IncidentsViewModel, restart: Int) {
        mode = 1
        this.viewModel = viewModel
    }

    override fun invoke(owner: Any?, event: Any?): Any? {
        if (mode != 0) {
            com.ralderel.sdk.core.internal.utils.s_2.d(
                viewModel,
                owner as androidx.compose.runtime.Composer,
                androidx.compose.runtime.s_2.W(1)
            )
            return Unit
        }

        // The event must be a Lifecycle.Event or the cast throws; only ON_RESUME launches
        // callSuspendEnd on the view model's scope, and every other event just returns Unit.
        val onResume = event as androidx.lifecycle.Lifecycle.Event
        if (onResume == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            viewModel.viewModelScope.launch {
                callSuspendEnd(viewModel)
            }
        }
        return Unit
    }
}
