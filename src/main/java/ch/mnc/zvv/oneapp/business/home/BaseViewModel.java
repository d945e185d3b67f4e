/*
 * Shared base for home-screen view models. It injects four repositories lazily through Koin and
 * holds state flows for route, stop, validity and loading. Subclasses supply the data and display
 * state through the abstract members, and resolveStop and isValidityInvalid build on those values
 * and on the validity flow.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.ValidityState;
import ch.mnc.zvv.oneapp.repository.StopRepository;
import ch.mnc.zvv.oneapp.repository.TicketRepository;
import ch.mnc.zvv.oneapp.repository.TravellerRepository;
import ch.mnc.zvv.oneapp.repository.TripRepository;

import java.util.List;

public abstract class BaseViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Koin resolves this TicketRepository only when getValue is first called, not when the view
     * model is built.
     */
    public final kotlin.Lazy<TicketRepository> routeRepository = org.koin.java.KoinJavaComponent.inject(TicketRepository.class);
    public final kotlin.Lazy<TravellerRepository> ticketRepository = org.koin.java.KoinJavaComponent.inject(TravellerRepository.class);
    public final kotlin.Lazy<StopRepository> stopRepository = org.koin.java.KoinJavaComponent.inject(StopRepository.class);
    public final kotlin.Lazy<TripRepository> validityRepository = org.koin.java.KoinJavaComponent.inject(TripRepository.class);
    /**
     * The route, stop and validity flows all start at null until a subclass publishes a value.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow routeFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final kotlinx.coroutines.flow.MutableStateFlow stopFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final kotlinx.coroutines.flow.MutableStateFlow validityStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final kotlinx.coroutines.flow.MutableStateFlow loadingFlow;

    public BaseViewModel() {
        Boolean bool = Boolean.TRUE;
        // Loading starts as true, so observers see a loading state until a subclass sets it to
        // false.
        this.loadingFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(bool);
    }

    public abstract Object fetchData(kotlin.coroutines.Continuation<? super Object> continuation);

    public abstract Long getTimestamp();

    /**
     * useStopId true uses getStopId and false uses getSelectedStopId; when the chosen id is null
     * the method returns null at once, without calling the repository.
     */
    public final Object resolveStop(boolean useStopId, kotlin.coroutines.Continuation<? super ch.mnc.zvv.oneapp.models.Stop> continuation) {
        Integer stopId;
        if (useStopId) {
            stopId = getStopId();
        } else {
            stopId = getSelectedStopId();
        }
        if (stopId != null) {
            // The lookup may suspend; the continuation passes the result back to the caller when
            // the repository resumes it.
            return ((StopRepository) ((kotlin.Lazy) this.stopRepository).getValue()).getStopsByNumber(stopId.intValue(), continuation);
        }
        return null;
    }

    public abstract PaymentProvider2 getStopState();

    public abstract Integer getSelectedStopId();

    /**
     * A null validity state counts as not invalid, so before any state is published this returns
     * false.
     */
    public final boolean isValidityInvalid() {
        ValidityState value = (ValidityState) this.validityStateFlow.getValue();
        return value != null && ch.mnc.zvv.oneapp.business.abos.DrawerHelpersKt.isInvalid(value);
    }

    public abstract boolean isLoading();

    public abstract boolean isActive();

    public abstract boolean isEnabled();

    public abstract ScreenState getStartState();

    public abstract ScreenState getEndState();

    public abstract String getStopName();

    public abstract List getStops();

    public abstract Integer getStopId();

    public abstract String getTitle();
}
