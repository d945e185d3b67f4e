package ch.mnc.zvv.oneapp.business.cico.services;

import app.context.AppUtils;
import app.util.AppHelpers;

import com.zalririx.sdk.api.domains.CommunityConfig;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

/**
 * Loads the community config once the cache is filled and reuses it after that. The community id
 * is fixed, so this loader serves one community only.
 */
public final class CommunityLoader {

    public final Object service = AppHelpers.lazyResolve(CicoFacade.class);

    /**
     * While this stays null, every call queries the transit data provider again.
     */
    public CommunityConfig community;

    /**
     * Loads and returns the community config for CH-zvv, reusing the cached one when present.
     */
    public final Object loadCommunity(kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        kotlinx.coroutines.CancellableContinuationImpl cont = new kotlinx.coroutines.CancellableContinuationImpl(AppUtils.interceptContinuation(continuation), 1);
        cont.initCancellability();

        // Two calls made before any config is cached both query the provider.
        if (this.community != null) {
            // A cached hit resumes at once with the bare config, which counts as a successful
            // kotlin.Result.
            cont.resumeWith(this.community);
        } else {
            ((CicoFacade) ((kotlin.Lazy) service).getValue()).getTransitDataProvider()
                    .getCommunity(CommunityId.Companion.create("CH-zvv"), new CommunityCallback(cont, this));
        }

        Object result = cont.getResult();
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return result;
    }
}
