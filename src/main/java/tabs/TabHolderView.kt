package tabs

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.RouteCardsContent
import kotlinx.coroutines.flow.Flow

/**
 * The Overview's commuter routes card: its header opens the route form while the saved routes
 * make fewer than six journeys (the view model's route count), and each route's row opens it.
 */
@Composable
fun TabHolderView(viewModel: MainScreenViewModel) {
    @Suppress("UNCHECKED_CAST")
    val canAdd = (viewModel.routeAdapter as Flow<Boolean>).collectAsState(true)
    val loading = viewModel.loading.collectAsState()
    val routes = viewModel.routesFlow.collectAsState()
    val showBoughtTickets = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Card {
        RouteCardsContent(canAdd, loading, context, viewModel, routes, showBoughtTickets)(this, currentComposer, 0)
    }
}
