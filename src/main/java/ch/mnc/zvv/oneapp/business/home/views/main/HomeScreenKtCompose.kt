/*
 * Assembles the home screen. HomeScreen attaches a lifecycle handler for the view model and
 * registers an activity-result launcher. It then collects the saved trips and tickets from the
 * view model as Compose state and hands them to HomeContent, which wraps HomeCardContent in a
 * Card. The quick-buy click goes through a SwitchedAction that holds the launcher and the
 * selected-stop state.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.asFlow
import app.callbacks.SwitchLambda
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import app.extras.IntentContract
import effects.OnLifecycleEvent
import kotlin.jvm.internal.Ref

@Composable
internal fun HomeContent(
    savedTrips: List<SavedTrip>,
    tickets: List<Ticket>,
    onTripClick: SwitchedAction,
) {
    Card {
        HomeCardContent(
            onTripClick,
            savedTrips,
            tickets
        )(this)
    }
}

@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
) {
    // Keyed on the view model, so a new handler is built only when a different view model is
    // passed in.
    val eventHandler = remember(viewModel) { HomeEventHandler(viewModel) }
    OnLifecycleEvent(eventHandler)

    val context = LocalContext.current
    val uriSaver = remember { mutableStateOf<Stop?>(null) }

    val launcher = remember { Ref.ObjectRef<Any?>() }
    launcher.element = rememberLauncherForActivityResult(IntentContract(2)) {
        SwitchLambda(launcher, context, uriSaver, 5)(it)
    }

    val savedTrips = viewModel.savedTripsState.value.asFlow().collectAsState(emptyList<Any?>())
    val tickets = viewModel.ticketsState.value.asFlow().collectAsState(emptyList<Any?>())

    HomeContent(
        savedTrips.value as List<SavedTrip>,
        tickets.value as List<Ticket>,
        SwitchedAction(0, launcher, uriSaver),
    )
}
