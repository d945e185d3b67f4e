package ch.mnc.zvv.oneapp.business.cico.services

import app.util.AppHelpers
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Loads the community config once the cache is filled and reuses it after that. The community id
 * is fixed, so this loader serves one community only.
 */
class CommunityLoader {

    val service: Lazy<CicoFacade> = AppHelpers.lazyResolve(CicoFacade::class.java)

    /**
     * While this stays null, every call queries the transit data provider again.
     */
    var community: CommunityConfig? = null

    /**
     * Loads and returns the community config for CH-zvv, reusing the cached one when present.
     */
    suspend fun loadCommunity(): CommunityConfig = suspendCancellableCoroutine { cont ->
        // Two calls made before any config is cached both query the provider.
        val cached = community
        if (cached != null) {
            // A cached hit resumes at once with the config.
            cont.resume(cached)
        } else {
            service.value.transitDataProvider
                .getCommunity(CommunityId.create("CH-zvv"), CommunityCallback(cont, this))
        }
    }
}
