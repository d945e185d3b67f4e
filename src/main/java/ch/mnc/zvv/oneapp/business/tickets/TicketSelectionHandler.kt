/*
 * Bundles a Compose MutableState and a BoatTicketViewModel into one callable object. Which
 * constructor is used fixes the variant, and invoke then casts its argument to match that variant
 * and writes the state.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.MutableState
import ch.mnc.zvv.oneapp.models.BoatCruise
import java.util.Calendar
import java.util.Date

/**
 * Shared selection callback: variant 0 stores a picked date if the view model accepts it,
 * variant 1 stores the stop at the picked index.
 */
class TicketSelectionHandler : (Any?) -> Any {
    /**
     * Only the constructor's parameter order sets this: (state, viewModel) gives 1 and (viewModel,
     * state) gives 0, so swapping the arguments switches the behaviour.
     */
    @JvmField val variant: Int
    @JvmField val state: MutableState<Any?>
    @JvmField val viewModel: BoatTicketViewModel

    constructor(state: MutableState<Any?>, viewModel: BoatTicketViewModel) {
        variant = 1
        this.state = state
        this.viewModel = viewModel
    }

    constructor(viewModel: BoatTicketViewModel, state: MutableState<Any?>) {
        variant = 0
        this.viewModel = viewModel
        this.state = state
    }

    public override fun invoke(p1: Any?): Any {
        when (variant) {
            0 -> {
                // Any other argument type throws ClassCastException, and a date the view model
                // rejects leaves the state as it was.
                val calendar = p1 as Calendar
                val time: Date = calendar.time
                if (viewModel.isDateValid(time)) {
                    state.value = calendar
                }
                return Unit
            }
            else -> {
                val index = p1 as Int
                val stops: List<BoatCruise.Stop>? = viewModel.item.stops
                // When stops is null the state is cleared to null, and an index outside the list
                // throws IndexOutOfBoundsException.
                state.value = if (stops != null) stops.get(index) else null
                return Unit
            }
        }
    }
}
