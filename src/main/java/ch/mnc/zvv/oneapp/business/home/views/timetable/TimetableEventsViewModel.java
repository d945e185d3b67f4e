package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsController;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.z0;

public final class TimetableEventsViewModel extends ViewModel {
    public final z0 refreshChannel;
    public final TimetableViewModel2 viewModel;
    public final NearbyStopsController commonState;
    public final z0 stopChannel;
    public final z0 reloadChannel;
    public final MutableStateFlow mapState;
    public final MutableStateFlow cameraState;

    public TimetableEventsViewModel(final TimetableViewModel2 timetableViewModel2) {
        this.viewModel = timetableViewModel2;
        // This must be assigned before mapState and cameraState, which read flows from it.
        this.commonState = timetableViewModel2.commonState;
        // All three channels are built with the same arguments.
        this.refreshChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.stopChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.reloadChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.mapState = this.commonState.selectedStopFlow;
        this.cameraState = this.commonState.loadingFlow;
        // Both coroutines start last, so every field is assigned before either one runs.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimetableCollectionCoroutine(this, null));
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StopCollectionCoroutine(this, null));
    }
}
