/*
 * Holds map screen state as state flows that start at null, except loading, which starts at false.
 * Nothing in the class writes them, so the code holding the view model reads and sets the values.
 * Each flow keeps only its latest value and skips a set that equals it.
 */
package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.repository.ZonesHolder;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MapViewModel extends androidx.lifecycle.ViewModel {

    /**
     * Koin looks up the zones holder only when it is first read, and that instance is reused
     * afterwards.
     */
    public final kotlin.Lazy<ZonesHolder> repository = org.koin.java.KoinJavaComponent.inject(ZonesHolder.class);

    /**
     * from, to, selectedItem and results have no type argument, so readers must cast what they
     * get.
     */
    public final MutableStateFlow from = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow to = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow selectedItem = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow results = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Boolean> loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);

    /** The zones map: its stops, the stop picked among them, its title and the zones it shows. */
    public final MutableStateFlow<List<Stop>> stops = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Stop> selectedStop = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<String> title = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<MapZonesFilter> zonesFilter = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
}
