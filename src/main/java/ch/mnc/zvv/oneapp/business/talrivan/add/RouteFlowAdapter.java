/*
 * Wraps a state flow so that collecting it passes through one of two adapters, chosen by type.
 * Type 0 wraps the downstream collector in EmptyListFlowMapper, and any other type wraps it in
 * RouteCountFlowCollector. The source is then collected with that adapter as its collector, so
 * each value reaches the caller only through the adapter.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add;

import ch.mnc.zvv.oneapp.business.home.views.main.RouteCountFlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class RouteFlowAdapter implements Flow {
    public final int type;
    /**
     * This must be an MutableStateFlow at runtime, because collect casts it and otherwise throws
     * ClassCastException.
     */
    public final StateFlow source;

    public RouteFlowAdapter(StateFlow source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect call makes a fresh adapter, so two collectors of the same RouteFlowAdapter
        // share no adapter state.
        switch (this.type) {
            case 0:
                EmptyListFlowMapper emptyListFlowMapper = new EmptyListFlowMapper(collector);
                ((MutableStateFlow) this.source).collect(emptyListFlowMapper, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                RouteCountFlowCollector routeCountFlowCollector = new RouteCountFlowCollector(collector);
                ((MutableStateFlow) this.source).collect(routeCountFlowCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
