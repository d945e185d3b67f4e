/*
 * Wraps an upstream Flow so every value it emits passes through a RealtimeVehicleProgressCollector
 * built from this leg, its messages and the LegFlowRepository before reaching the downstream
 * collector. Each collect call builds a fresh wrapper collector over the same upstream, and
 * nothing runs until collect is called.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

import ch.mnc.zvv.oneapp.models.TripResponse;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TripLegFlow implements Flow {
    public final Flow upstream;
    public final TripResponse.Leg leg;
    public final List messages;
    public final LegFlowRepository service;

    public TripLegFlow(Flow flow, TripResponse.Leg leg, List messages, LegFlowRepository service) {
        this.upstream = flow;
        this.leg = leg;
        this.messages = messages;
        this.service = service;
    }

    @Override
    public final Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Downstream emission happens inside the wrapper collector, not here.
        Object objCollect = this.upstream.collect(new RealtimeVehicleProgressCollector(collector, this.leg, this.messages, this.service), continuation);
        // A suspended collect is handed back unchanged. Once upstream finishes, kotlin.Unit.INSTANCE is
        // returned in place of its value.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : kotlin.Unit.INSTANCE;
    }
}
