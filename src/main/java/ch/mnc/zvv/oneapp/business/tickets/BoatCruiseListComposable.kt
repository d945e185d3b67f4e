/*
 * Connects the activity to Compose. Invoking the object runs Content, which collects the view
 * model's tickets flow as state and passes the current list, null included, to TicketList. The
 * list recomposes each time the flow emits.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import ch.mnc.zvv.oneapp.models.BoatCruise
import kotlinx.coroutines.flow.StateFlow

/** The content of [BoatCruiseListActivity]: the cruise list of its view model. */
class BoatCruiseListComposable(val activity: BoatCruiseListActivity) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as (Composer, Int) -> Unit

    override fun invoke(composer: Composer, changedInt: Int) {
        content(composer, changedInt)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // ticketsState must be a StateFlow of a nullable BoatCruise.Item list; the unchecked cast
        // does not verify the element type.
        val items = (activity.viewModel.ticketsState as StateFlow<List<BoatCruise.Item>?>).collectAsState()
        TicketList(items.value)
    }
}
