package ch.mnc.zvv.oneapp.business.abos.halftaxplus;

import ch.mnc.zvv.oneapp.helpers.SwissPassSession;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HalftaxPlusStore {

    /**
     * A single helper shared by all stores, created at class load.
     */
    public static final HalftaxPlusHelper instance = new HalftaxPlusHelper();

    public final Object service = org.koin.java.KoinJavaComponent.inject(SwissPassSession.class);

    /**
     * Starts as an empty list, never null, and isLoading starts false.
     */
    public List items = EmptyList.INSTANCE;

    public final MutableStateFlow isLoading;

    public HalftaxPlusStore() {
        this.isLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
