package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.repository.IncidentRepository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class IncidentsViewModel extends ViewModel {
   public final Object repository = org.koin.java.KoinJavaComponent.inject(IncidentRepository.class);
   public final MutableStateFlow incidentsFlow;

   public IncidentsViewModel() {
      this(0);
   }

   public IncidentsViewModel(int unused) {
      super();
      // The flow starts with the shared empty state, so observers see that state first.
      EmptyHomeState initialState = EmptyHomeState.INSTANCE;
      this.incidentsFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialState);
      // The collector is launched after incidentsFlow and repository are set, since it receives
      // this instance.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectIncidentsContinuation(this, null));
   }
}
