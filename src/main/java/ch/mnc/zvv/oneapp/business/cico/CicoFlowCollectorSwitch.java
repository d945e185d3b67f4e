/*
 * Wraps one MutableStateFlow as a Flow. Its collect uses the variant to choose which adapter
 * forwards state values to the downstream collector: 0 uses CicoFlowCollector, 1 uses
 * TrackingElsewhereFilter, 2 uses coil.compose.q_2, and any other value uses coil.compose.w_2. One
 * provider can therefore feed several differently filtered flows.
 */
package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CicoFlowCollectorSwitch implements Flow {
    public final int variant;
    public final kotlinx.coroutines.flow.MutableStateFlow provider;

    public CicoFlowCollectorSwitch(kotlinx.coroutines.flow.MutableStateFlow provider, int variant) {
        this.variant = variant;
        this.provider = provider;
    }

    // The upstream collect never completes normally, so every branch reports suspension.
    @Override
    public final Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                // Each adapter wraps the downstream collector and goes to the provider's collect
                // together with the caller's continuation, so suspension and cancellation stay
                // tied to the caller.
                this.provider.collect(new CicoFlowCollector(collector), continuation);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                this.provider.collect(new TrackingElsewhereFilter(collector), continuation);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 2:
                this.provider.collect(new coil.compose.q_2(collector), continuation);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            default:
                this.provider.collect(new coil.compose.w_2(collector), continuation);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
    }
}
