/*
 * Holds the inputs of one authentication request in read-only properties; only requestType,
 * sidSettings and discoveryData are required, and requestId defaults to a new random UUID for each
 * instance.
 */
package ch.sbb.swisspass.mobile

import java.util.UUID

data class Request(
    val requestType: AuthRequestType,
    val sidSettings: Settings,
    val discoveryData: DiscoveryRepository.DiscoveryData,
    val scope: ScopeSet? = null,
    val isForceRefresh: Boolean = false,
    val requestId: String = UUID.randomUUID().toString(),
    val reauthenticationMethod: ReauthMethod = ReauthMethod.DEVICE_SCREENLOCK,
    val screenLockInfoText: String? = null,
    val page: SwissPassPage? = null,
    val code: String? = null,
    val infoAboDetailsId: String? = null
)
