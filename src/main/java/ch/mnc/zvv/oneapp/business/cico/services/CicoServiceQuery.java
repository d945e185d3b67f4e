package ch.mnc.zvv.oneapp.business.cico.services;

import app.context.AppUtils;
import app.util.AppHelpers;

/**
 * Bridges the callback-based fetchTrackerData into a suspend call that the caller's continuation
 * waits on.
 */
public final class CicoServiceQuery {

    /**
     * Fetches tracker data for the given tracker ID through the facade.
     */
    public final Object fetchByKey(String trackerId, kotlin.coroutines.Continuation continuation) {
        // The wrapper goes to JourneyV3ByIdCallback below, so the value of this call comes from
        // that callback.
        kotlinx.coroutines.CancellableContinuationImpl cont = new kotlinx.coroutines.CancellableContinuationImpl(AppUtils.interceptContinuation(continuation), 1);
        cont.initCancellability();

        ((CicoFacade) ((kotlin.Lazy) service).getValue()).fetchTrackerData(trackerId, new JourneyV3ByIdCallback(cont));

        Object result = cont.getResult();
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return result;
    }

    /**
     * Cast to kotlin.Lazy at each use, so the facade is resolved on the first getValue and not at
     * construction.
     */
    public final Object service = AppHelpers.lazyResolve(CicoFacade.class);
}
