package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.r0_2;

import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsController;

import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.z0;

public final class TimetableEventsViewModel extends r0_2 {
    public final z0 refreshChannel;
    public final TimetableViewModel2 viewModel;
    public final NearbyStopsController commonState;
    public final z0 stopChannel;
    public final z0 reloadChannel;
    public final N0_2 mapState;
    public final N0_2 cameraState;

    public TimetableEventsViewModel(final TimetableViewModel2 timetableViewModel2) {
        this.viewModel = timetableViewModel2;
        // This must be assigned before mapState and cameraState, which read flows from it.
        this.commonState = timetableViewModel2.commonState;
        // All three channels are built with the same arguments.
        this.refreshChannel = kotlinx.coroutines.flow.q_2.b(1, 0, 6);
        this.stopChannel = kotlinx.coroutines.flow.q_2.b(1, 0, 6);
        this.reloadChannel = kotlinx.coroutines.flow.q_2.b(1, 0, 6);
        this.mapState = this.commonState.selectedStopFlow;
        this.cameraState = this.commonState.loadingFlow;
        // Both coroutines start last, so every field is assigned before either one runs.
        kotlinx.coroutines.A_2.w(i0_2.m(this), null, null, new TimetableCollectionCoroutine(this, null), 3);
        kotlinx.coroutines.A_2.w(i0_2.m(this), null, null, new StopCollectionCoroutine(this, null), 3);
    }
}
