package ch.mnc.zvv.oneapp.business.home.views;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.r0_2;

import ch.mnc.zvv.oneapp.business.home.views.main.IncidentsViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionsViewModel;
import ch.mnc.zvv.oneapp.repository.IncidentRepository;

import kotlinx.coroutines.A_2;
import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.q_2;

/**
 * View model for the home screen. It holds the four section view models and starts its own loaders
 * when it is constructed.
 */
public final class HomeScreen extends r0_2 {
   public final IncidentsViewModel incidentsViewModel;
   public final PromotionsViewModel promotionsViewModel;
   public final HomeViewModel homeViewModel;
   public final MainScreenViewModel mainScreenViewModel;
   public final Object repository;
   public final N0_2 loadingState;

   public HomeScreen(IncidentsViewModel incidentsViewModel, PromotionsViewModel promotionsViewModel, HomeViewModel homeViewModel, MainScreenViewModel mainScreenViewModel) {
      this.incidentsViewModel = incidentsViewModel;
      this.promotionsViewModel = promotionsViewModel;
      this.homeViewModel = homeViewModel;
      this.mainScreenViewModel = mainScreenViewModel;
      this.repository = t5.a_2.H(IncidentRepository.class);
      // loadingState starts false.
      this.loadingState = q_2.c(false);
      // Both loaders start last, after every field is assigned, because each receives this
      // instance and may read any field.
      A_2.w(i0_2.m(this), null, null, new TicketFlowCollector(this, null), 3);
      A_2.w(i0_2.m(this), null, null, new RepositoryLoader(this, null), 3);
   }
}
