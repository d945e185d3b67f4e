/*
 * Single-argument callback that casts its untyped input to the type its mode expects and hands it
 * to AddRouteViewModel in a coroutine on viewModelScope.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

/**
 * Forwards a value to the view model: mode 0 a flag, modes 1, 2 and others
 * the origin, via and destination stop.
 */
class ViewModelEventHandler(
    private val viewModel: AddRouteViewModel,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The cast runs on the caller's thread before the launch, so a null or wrong-typed
                // value throws here rather than inside the coroutine.
                val result = p1 as Boolean

                viewModel.viewModelScope.launch {
                    // Unlike the stop modes, this flag is set through value instead of emit.
                    viewModel.outwardOnly.value = result
                }
            }

            1 -> {
                val p1 = p1 as Stop


                viewModel.viewModelScope.launch {
                    viewModel.origin.emit(p1)
                }

            }

            2 -> {
                val p1 = p1 as Stop

                viewModel.viewModelScope.launch {
                    viewModel.via.emit(p1)
                }

            }

            else -> {
                val p1 = p1 as Stop

                viewModel.viewModelScope.launch {
                    viewModel.destination.emit(p1)
                }

            }
        }
    }
}
