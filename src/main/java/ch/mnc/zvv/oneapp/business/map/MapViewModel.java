package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.repository.ZonesHolder;

import kotlinx.coroutines.flow.N0_2;

public final class MapViewModel extends androidx.lifecycle.r0_2 {

    public final Object repository = t5.a_2.H(ZonesHolder.class);

    /**
     * Selections and results start as null, and loading starts as false.
     */
    public final N0_2 from = kotlinx.coroutines.flow.q_2.c(null);
    public final N0_2 to = kotlinx.coroutines.flow.q_2.c(null);
    public final N0_2 selectedItem = kotlinx.coroutines.flow.q_2.c(null);
    public final N0_2 results = kotlinx.coroutines.flow.q_2.c(null);
    public final N0_2 loading = kotlinx.coroutines.flow.q_2.c(false);
}
