package ch.mnc.zvv.oneapp.business.common;

import ch.mnc.zvv.oneapp.business.CicoBusiness;
import ch.mnc.zvv.oneapp.repository.StopRepository;

import app.util.AppHelpers;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Process-wide statics: the three lists can be reassigned, and cache keeps its entries in
 * insertion order.
 */
public final class CommonState {

    public static final CommonState INSTANCE = new CommonState();

    public static final kotlin.Lazy<StopRepository> repository = AppHelpers.lazyResolve(StopRepository.class);

    static {
        // The resolved value is discarded; this call runs once, when the class loads.
        AppHelpers.lazyResolve(CicoBusiness.class);
    }

    public static List productsList = kotlin.collections.EmptyList.INSTANCE;
    public static List ticketsList = kotlin.collections.EmptyList.INSTANCE;
    public static List tariffsList = kotlin.collections.EmptyList.INSTANCE;



    public static final CommonStateScope scope = new CommonStateScope();

    /** Set to true on the main thread after the stop tables were synced. */
    public static final androidx.lifecycle.MutableLiveData<Boolean> refreshStopDataEvent = new androidx.lifecycle.MutableLiveData<>(false);


    public static final LinkedHashMap<String, kotlin.jvm.functions.Function0<kotlin.Unit>> cache = new LinkedHashMap<>();

    /** The callbacks run after a stop data refresh, by key; the same map as cache. */
    public static final LinkedHashMap<String, kotlin.jvm.functions.Function0<kotlin.Unit>> refreshListeners = cache;

}
