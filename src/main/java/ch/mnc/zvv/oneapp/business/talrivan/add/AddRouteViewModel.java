/*
 * Holds the editable state of a commuter route form as state flows. Each flow is seeded from an
 * optional existing CommuterRoute, or left empty when there is none, and the no-argument
 * constructor passes null to get a blank form. Three shared flows carry one-off save, error and
 * close events. The booking repository is resolved through Koin only when it is first needed.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.models.CommuterRoute;
import ch.mnc.zvv.oneapp.repository.BookingRepository;

import ch.mnc.zvv.oneapp.models.Stop;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class AddRouteViewModel extends ViewModel {
    public final CommuterRoute route;
    /**
     * KoinJavaComponent.inject returns a kotlin Lazy, so the repository is looked up on first
     * access; the field is typed Object, so getRepository casts it back.
     */
    public final Object repository$delegate = org.koin.java.KoinJavaComponent.inject(BookingRepository.class);
    public final MutableStateFlow<Stop> origin;
    public final MutableStateFlow<Stop> via;
    public final MutableStateFlow<Stop> destination;
    public final MutableStateFlow<List<DayOfWeek>> checkedDays;
    public final MutableStateFlow<Boolean> outwardOnly;
    public final MutableStateFlow<LocalTime> outwardDeparture;
    public final MutableStateFlow<Long> outwardDuration;
    public final MutableStateFlow<LocalTime> returnDeparture;
    public final MutableStateFlow<Long> returnDuration;
    public final MutableSharedFlow saveEvents;
    public final MutableSharedFlow errorEvents;
    public final MutableSharedFlow closeEvents;
    public final kotlin.Lazy lazyValue$delegate;

    public AddRouteViewModel() {
        this(null);
    }

    public AddRouteViewModel(CommuterRoute commuterRoute) {
        List<DayOfWeek> list;
        this.route = commuterRoute;
        Long noDuration = null;
        // With a null route, origin, via and destination all start as null, so collectors must
        // accept a missing stop.
        this.origin = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getOrigin() : null);
        this.via = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getVia() : null);
        this.destination = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getDestination() : null);
        if (commuterRoute != null) {
            list = commuterRoute.getCheckedDays();
        } else {
            list = null;
        }
        // A null day list, whether there is no route or the route returns null, is replaced by an
        // empty list, so checkedDays never starts as null.
        this.checkedDays = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(list == null ? kotlin.collections.EmptyList.INSTANCE : list);
        // A blank form starts with outwardOnly false, not null.
        this.outwardOnly = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(commuterRoute != null ? Boolean.valueOf(commuterRoute.getOutwardJourneyOnly()) : false);
        this.outwardDeparture = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getOutwardDepartureTime() : null);
        // Long.valueOf always returns a non-null box, so an existing route gives a value here,
        // while a blank form gives null.
        this.outwardDuration = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(commuterRoute != null ? Long.valueOf(commuterRoute.getOutwardDurationTime()) : null);
        this.returnDeparture = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getReturnDepartureTime() : null);
        this.returnDuration = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(commuterRoute != null ? commuterRoute.getReturnDurationTime() : noDuration);
        int noBuffer = 0;
        int defaultMask = 6;
        // With no replay and no buffer, emit suspends until every current subscriber has taken the
        // value. A value emitted while nobody collects is dropped, so events reach only screens
        // that are collecting at that moment.
        this.saveEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(noBuffer, noBuffer, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.errorEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(noBuffer, noBuffer, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.closeEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(noBuffer, noBuffer, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // kotlin.lazy defers building this value until it is first read.
        this.lazyValue$delegate = kotlin.LazyKt.lazy(new ViewModelAction(this, 3));
    }

    @SuppressWarnings("unchecked")
    public final kotlin.Lazy<BookingRepository> getRepository() {
        return (kotlin.Lazy<BookingRepository>) this.repository$delegate;
    }
}
