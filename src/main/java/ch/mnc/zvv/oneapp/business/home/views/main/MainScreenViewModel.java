package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.talrivan.add.RouteFlowAdapter;
import ch.mnc.zvv.oneapp.repository.BookingRepository;
import ch.mnc.zvv.oneapp.repository.CommuterRouteRepository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.z0;

public final class MainScreenViewModel extends ViewModel {
   public final BookingRepository bookingRepository;
   public final MutableStateFlow routesState;
   public final z0 routesFlow;
   public final RouteFlowAdapter routeAdapter;
   public final MutableStateFlow loadingState;

   public MainScreenViewModel(BookingRepository bookingRepository) {
      this.bookingRepository = bookingRepository;
      // bookingRepository must also be a CommuterRouteRepository, or construction fails with
      // ClassCastException.
      CommuterRouteRepository routeRepository = (CommuterRouteRepository) bookingRepository;
      this.routesState = routeRepository.routesState;
      this.routesFlow = routeRepository.routesFlow;
      this.routeAdapter = new RouteFlowAdapter(this.routesState, 1);
      // Starts true, so the model reads as loading from construction on.
      this.loadingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
      // Called last because startLoading writes loadingState, which must already be assigned.
      this.startLoading();
   }

   /**
    * Can be called again to reload. The flag is set before the launch, so it is already true when
    * that work begins.
    */
   public final void startLoading() {
      Boolean loading = Boolean.TRUE;
      MutableStateFlow loadingState = this.loadingState;
      // sets the flow's value to true
      loadingState.setValue(loading);
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetLoadingContinuation(this, null));
   }
}
