/*
 * A view model holding a selected-stop flow taken from its own NearbyStopsController, camera
 * LiveData, map options, a fixed coordinate and lazily built helpers. Each lazy helper is created
 * on first access, and the two marker factories receive this view model.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsController;
import ch.mnc.zvv.oneapp.business.common.services.LocationService;
import ch.mnc.zvv.oneapp.business.map.MobilityStationLayer;
import ch.mnc.zvv.oneapp.business.map.PublibikeStationRenderer;
import ch.mnc.zvv.oneapp.models.MapOptions;

import com.google.android.gms.maps.model.LatLng;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;

public final class TimetableViewModel2 extends ViewModel {
    public final kotlin.Lazy<PublibikeStationRenderer> routesLazy;
    public Job job;
    public final NearbyStopsController commonState = new NearbyStopsController();
    /**
     * Koin resolves LocationService on the first access to this Lazy, not at construction.
     */
    public final kotlin.Lazy<LocationService> service = org.koin.java.KoinJavaComponent.inject(LocationService.class);
    /**
     * This field must stay below commonState. Fields initialize in declaration order, so moving it
     * above would make it read commonState while that is still null.
     */
    public final MutableStateFlow stateFlow = commonState.selectedStopFlow;
    public final MutableLiveData mapCamera = new MutableLiveData();
    /**
     * The coordinate is given latitude first, then longitude, which is the order LatLng takes.
     */
    public final LatLng defaultLocation = new LatLng(47.3781458d, 8.5376768d);
    public final MapOptions mapOptions = new MapOptions();
    public final kotlin.Lazy<MobilityStationLayer> stopsLazy = kotlin.LazyKt.lazy(new StopMarkersFactory(this));

    public TimetableViewModel2() {
        final int i = 2;
        // Assigned after all field initializers have run. BikeMarkersFactory receives this view
        // model, and its result is built only when the Lazy is first read.
        this.routesLazy = kotlin.LazyKt.lazy(new BikeMarkersFactory(this));
    }
}
