package ch.mnc.zvv.oneapp.business.home.views;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.home.views.main.IncidentsViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel;
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionsViewModel;
import ch.mnc.zvv.oneapp.repository.IncidentRepository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model for the home screen. It holds the four section view models and starts its own loaders
 * when it is constructed.
 */
public final class HomeScreen extends ViewModel {
   public final IncidentsViewModel incidentsViewModel;
   public final PromotionsViewModel promotionsViewModel;
   public final HomeViewModel homeViewModel;
   public final MainScreenViewModel mainScreenViewModel;
   public final Object repository;
   public final MutableStateFlow loadingState;

   public HomeScreen(IncidentsViewModel incidentsViewModel, PromotionsViewModel promotionsViewModel, HomeViewModel homeViewModel, MainScreenViewModel mainScreenViewModel) {
      this.incidentsViewModel = incidentsViewModel;
      this.promotionsViewModel = promotionsViewModel;
      this.homeViewModel = homeViewModel;
      this.mainScreenViewModel = mainScreenViewModel;
      this.repository = org.koin.java.KoinJavaComponent.inject(IncidentRepository.class);
      // loadingState starts false.
      this.loadingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
      // Both loaders start last, after every field is assigned, because each receives this
      // instance and may read any field.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TicketFlowCollector(this, null));
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RepositoryLoader(this, null));
   }
}
