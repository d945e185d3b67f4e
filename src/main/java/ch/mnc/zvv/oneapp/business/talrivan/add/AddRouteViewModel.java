package ch.mnc.zvv.oneapp.business.talrivan.add;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.models.CommuterRoute;
import ch.mnc.zvv.oneapp.repository.BookingRepository;

import java.time.DayOfWeek;
import java.util.List;

import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.q_2;
import kotlinx.coroutines.flow.z0;

/**
 * Form state for adding a route, or for editing one if a route is given.
 */
public final class AddRouteViewModel extends ViewModel {
    public final CommuterRoute route;
    public final Object repository$delegate = t5.a_2.H(BookingRepository.class);
    public final N0_2 origin;
    public final N0_2 via;
    public final N0_2 destination;
    public final N0_2 checkedDays;
    public final N0_2 outwardOnly;
    public final N0_2 outwardDeparture;
    public final N0_2 outwardDuration;
    public final N0_2 returnDeparture;
    public final N0_2 returnDuration;
    public final z0 saveEvents;
    public final z0 errorEvents;
    public final z0 closeEvents;
    public final e5.n_2 lazyValue$delegate;

    /**
     * With no route, every field starts empty, null or false.
     */
    public AddRouteViewModel() {
        this(null);
    }

    public AddRouteViewModel(CommuterRoute commuterRoute) {
        List<DayOfWeek> list;
        this.route = commuterRoute;
        Long noDuration = null;
        this.origin = q_2.c(commuterRoute != null ? commuterRoute.getOrigin() : null);
        this.via = q_2.c(commuterRoute != null ? commuterRoute.getVia() : null);
        this.destination = q_2.c(commuterRoute != null ? commuterRoute.getDestination() : null);
        if (commuterRoute != null) {
            list = commuterRoute.getCheckedDays();
        } else {
            list = null;
        }
        // A missing day list is replaced by the fallback instead of storing null.
        this.checkedDays = q_2.c(list == null ? kotlin.collections.w_2.a : list);
        // For a new route, the outward-only flag defaults to false.
        this.outwardOnly = q_2.c(commuterRoute != null ? Boolean.valueOf(commuterRoute.getOutwardJourneyOnly()) : false);
        this.outwardDeparture = q_2.c(commuterRoute != null ? commuterRoute.getOutwardDepartureTime() : null);
        // The outward duration is boxed from a primitive, while the return duration below is
        // passed through as is and may be null.
        this.outwardDuration = q_2.c(commuterRoute != null ? Long.valueOf(commuterRoute.getOutwardDurationTime()) : null);
        this.returnDeparture = q_2.c(commuterRoute != null ? commuterRoute.getReturnDepartureTime() : null);
        this.returnDuration = q_2.c(commuterRoute != null ? commuterRoute.getReturnDurationTime() : noDuration);
        int noBuffer = 0;
        int defaultMask = 6;
        // All three event streams are built with the same arguments, so they behave alike.
        this.saveEvents = q_2.b(noBuffer, noBuffer, defaultMask);
        this.errorEvents = q_2.b(noBuffer, noBuffer, defaultMask);
        this.closeEvents = q_2.b(noBuffer, noBuffer, defaultMask);
        this.lazyValue$delegate = com.ralderel.sdk.core.internal.utils.s_2.E(new ViewModelActionProvider(this, 3));
    }
}
