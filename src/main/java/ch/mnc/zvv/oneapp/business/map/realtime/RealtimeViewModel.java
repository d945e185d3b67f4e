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
    public final Object timetableService;
    public List items;

    public RealtimeViewModel(LifecycleCoroutineScope state) {
        super(state);
        Object result = AppHelpers.lazyResolve(LegFlowRepository.class);
        timetableService = result;
        items = kotlin.collections.EmptyList.INSTANCE;
    }
}
