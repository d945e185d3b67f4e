package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.r0_2;

import ch.mnc.zvv.oneapp.repository.IncidentRepository;

import kotlinx.coroutines.A_2;
import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.q_2;

public final class IncidentsViewModel extends r0_2 {
   public final Object repository = t5.a_2.H(IncidentRepository.class);
   public final N0_2 incidentsFlow;

   public IncidentsViewModel() {
      this(0);
   }

   public IncidentsViewModel(int unused) {
      super();
      // The flow starts with the shared empty state, so observers see that state first.
      EmptyHomeState initialState = EmptyHomeState.INSTANCE;
      this.incidentsFlow = q_2.c(initialState);
      // The collector is launched after incidentsFlow and repository are set, since it receives
      // this instance.
      A_2.w(i0_2.m(this), null, null, new CollectIncidentsContinuation(this, null), 3);
   }
}
