package ch.mnc.zvv.oneapp.business.map.realtime;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.util.AppHelpers;

import ch.mnc.zvv.oneapp.business.timetable.services.LegFlowRepository;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * The timetable service is resolved once, in the constructor. items starts as kotlin.collections.EmptyList.INSTANCE and is
 * replaced by assigning to the public field.
 */
public final class RealtimeViewModel extends MarkerManager {
    public final kotlin.Lazy<LegFlowRepository> timetableService;
    public List<kotlinx.coroutines.Job> items;

    /** The scope the realtime loaders are launched in. */
    public final LifecycleCoroutineScope scope;

    public RealtimeViewModel(LifecycleCoroutineScope state) {
        super(state);
        scope = state;
        timetableService = AppHelpers.lazyResolve(LegFlowRepository.class);
        items = (List) kotlin.collections.EmptyList.INSTANCE;
    }
}
