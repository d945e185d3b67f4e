/*
 * Zero-argument action over AddRouteViewModel. Its return type is Any, so one class serves both
 * the stop-reset click handlers and a flow lookup.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.repository.CommuterRouteRepository
import kotlinx.coroutines.launch

/**
 * Modes 0, 1 and 2 reset the origin, via and destination stop; any other mode
 * returns a flow built on the repository's data flow.
 */
class ViewModelAction(
    private val viewModel: AddRouteViewModel,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // The emit runs in a coroutine on viewModelScope, so invoke returns Unit before
                // the stop is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.origin.emit(null)
                }
                return Unit
            }

            1 -> {
                viewModel.viewModelScope.launch {
                    viewModel.via.emit(null)
                }
                return Unit
            }

            2 -> {
                viewModel.viewModelScope.launch {
                    viewModel.destination.emit(null)
                }
                return Unit
            }

            else -> {
                // Casts the repository state's value to CommuterRouteRepository and returns its
                // routesFlow. A value of any other type throws a ClassCastException.
                return (viewModel.repository.value as CommuterRouteRepository).routesFlow
            }
        }
    }
}
