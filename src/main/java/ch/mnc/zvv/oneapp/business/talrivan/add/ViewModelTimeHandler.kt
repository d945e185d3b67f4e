/*
 * Two-argument callback, used as a time sheet's save action, that writes the picked time and
 * duration into one leg of AddRouteViewModel.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.time.LocalTime

/** Stores a picked time and duration: mode 1 as the "from" pick, mode 2 as the "to" pick. */
class ViewModelTimeHandler(
    private val viewModel: AddRouteViewModel,
    private val mode: Int
) :
    Function2<LocalTime, Long, Unit> {
    override operator fun invoke(p1: LocalTime, p2: Long) {
        // Modes other than 1 and 2 do nothing.
        when (mode) {
            1 -> {
                // Both emits share one coroutine, so the departure is emitted before the duration.
                viewModel.viewModelScope.launch {
                    viewModel.outwardDeparture.emit(p1)
                    viewModel.outwardDuration.emit(p2)
                }
            }

            2 -> {
                viewModel.viewModelScope.launch {
                    viewModel.returnDeparture.emit(p1)
                    viewModel.returnDuration.emit(p2)
                }
            }
        }
    }
}
