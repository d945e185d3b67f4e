/*
 * A ViewModel that holds the home screen's section view models, an injected IncidentRepository and
 * a showBadge flag. On creation it starts two coroutines in viewModelScope, one running
 * TicketFlowCollector and one running RepositoryLoader, each given this HomeScreen.
 */
package ch.mnc.zvv.oneapp.business.home.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.home.views.main.IncidentsViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionsViewModel
import ch.mnc.zvv.oneapp.repository.IncidentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class HomeScreen(
    val incidentsViewModel: IncidentsViewModel,
    val promotionsViewModel: PromotionsViewModel,
    val homeViewModel: HomeViewModel,
    val mainScreenViewModel: MainScreenViewModel,
) : ViewModel() {
    /**
     * Koin resolves the repository lazily, on the first access of value.
     */
    val incidentRepository: Lazy<IncidentRepository> = KoinJavaComponent.inject(IncidentRepository::class.java)
    // showBadge starts false.
    val showBadge = MutableStateFlow(false)

    init {
        viewModelScope.launch { TicketFlowCollector(this@HomeScreen).run() }
        viewModelScope.launch { RepositoryLoader(this@HomeScreen).run() }
    }
}
