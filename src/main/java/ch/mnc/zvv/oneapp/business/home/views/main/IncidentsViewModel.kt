/*
 * Keeps the incidents state. incidentsFlow starts as EmptyHomeState, and init launches
 * collectIncidents in viewModelScope, so collection begins as soon as the model is created and
 * ends when it is cleared.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.repository.IncidentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class IncidentsViewModel(unused: Int) : ViewModel() {
   val incidentRepository: Any = KoinJavaComponent.inject<IncidentRepository>(IncidentRepository::class.java)
   val incidentsFlow = MutableStateFlow<HomeState>(EmptyHomeState.INSTANCE)

   constructor() : this(0)

   init {
      viewModelScope.launch { collectIncidents() }
   }
}
