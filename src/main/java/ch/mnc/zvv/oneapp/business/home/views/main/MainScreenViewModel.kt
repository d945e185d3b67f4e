/*
 * Supplies the commuter routes and a loading flag to the home routes card. The route state and
 * flow come from the injected repository, used as a CommuterRouteRepository. refresh runs once
 * from init and again when the card's status text is tapped. Each run sets loading to true and
 * launches ResetLoadingContinuation in the view model's scope.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.talrivan.add.RouteFlowAdapter
import ch.mnc.zvv.oneapp.repository.BookingRepository
import ch.mnc.zvv.oneapp.repository.CommuterRouteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainScreenViewModel(val bookingRepository: BookingRepository) : ViewModel() {
   private val routeRepository = bookingRepository as CommuterRouteRepository
   val routesState = routeRepository.routesState
   val routesFlow = routeRepository.routesFlow
   val routeAdapter = RouteFlowAdapter(routesState, 1)
   val loading = MutableStateFlow(true)

   init {
      // Called last because refresh writes loading, which must already be assigned.
      refresh()
   }

   fun refresh() {
      // sets the flow's value to true
      loading.value = true
      viewModelScope.launch { ResetLoadingContinuation(this@MainScreenViewModel).invoke() }
   }
}
