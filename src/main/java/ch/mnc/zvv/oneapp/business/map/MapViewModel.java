package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.repository.ZonesHolder;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MapViewModel extends androidx.lifecycle.ViewModel {

    public final kotlin.Lazy<ZonesHolder> repository = org.koin.java.KoinJavaComponent.inject(ZonesHolder.class);

    /**
     * Selections and results start as null, and loading starts as false.
     */
    public final MutableStateFlow from = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow to = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow selectedItem = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow results = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
}
