package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.r0_2;

import ch.mnc.zvv.oneapp.business.talrivan.add.RouteFlowAdapter;
import ch.mnc.zvv.oneapp.repository.BookingRepository;
import ch.mnc.zvv.oneapp.repository.CommuterRouteRepository;

import kotlinx.coroutines.A_2;
import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.q_2;
import kotlinx.coroutines.flow.z0;

public final class MainScreenViewModel extends r0_2 {
   public final BookingRepository bookingRepository;
   public final N0_2 routesState;
   public final z0 routesFlow;
   public final RouteFlowAdapter routeAdapter;
   public final N0_2 loadingState;

   public MainScreenViewModel(BookingRepository bookingRepository) {
      this.bookingRepository = bookingRepository;
      // bookingRepository must also be a CommuterRouteRepository, or construction fails with
      // ClassCastException.
      CommuterRouteRepository routeRepository = (CommuterRouteRepository) bookingRepository;
      this.routesState = routeRepository.routesState;
      this.routesFlow = routeRepository.routesFlow;
      this.routeAdapter = new RouteFlowAdapter(this.routesState, 1);
      // Starts true, so the model reads as loading from construction on.
      this.loadingState = q_2.c(Boolean.TRUE);
      // Called last because startLoading writes loadingState, which must already be assigned.
      this.startLoading();
   }

   /**
    * Can be called again to reload. The flag is set before the launch, so it is already true when
    * that work begins.
    */
   public final void startLoading() {
      Boolean loading = Boolean.TRUE;
      N0_2 loadingState = this.loadingState;
      // sets the flow's value to true
      loadingState.l(null, loading);
      A_2.w(i0_2.m(this), null, null, new ResetLoadingContinuation(this, null), 3);
   }
}
