package ch.mnc.zvv.oneapp.business.abos.halftaxplus;

import ch.mnc.zvv.oneapp.helpers.SwissPassSession;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.q_2;

public final class HalftaxPlusStore {

    /**
     * A single helper shared by all stores, created at class load.
     */
    public static final HalftaxPlusHelper instance = new HalftaxPlusHelper();

    public final Object service = t5.a_2.H(SwissPassSession.class);

    /**
     * Starts as an empty list, never null, and isLoading starts false.
     */
    public List items = EmptyList.INSTANCE;

    public final N0_2 isLoading;

    public HalftaxPlusStore() {
        this.isLoading = q_2.c(Boolean.FALSE);
    }
}
