// Stand-in for a running check-in SDK (package com.zalririx.sdk.api), which no registry serves: the
// SDK as it answers when its backend can't be reached and it holds nothing. No session (the auth
// listener is told Unauthorized, and logging in fails), journey tracking not ready for a server
// failure (the SDK's own NotReady(SERVER_FAILURE)), no journeys, communities, tariffs, companions or
// be-out plans; every answer goes through the SDK's own result and error types.
package com.zalririx.sdk.api

import android.app.Notification
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.tariff.TariffData
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.region.RegionConfig
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.ApiError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityData
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.EnumSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/** The check-in SDK without its backend: see the file's top. */
internal class UnavailableZalririxSdk : ZalririxSdk, JourneyTracking, HistoricalDataProvider, TransitDataProvider,
    BeOutService, CompanionManager, CompanionPassManager, ZalririxApiRequestBuilder, UnauthorizedContext {

    private val notReady = EnumSet.of(JourneyTracking.NotReadyReason.SERVER_FAILURE)
    private var stateListener: JourneyTracking.Listener? = null

    override val companionManager: CompanionManager get() = this
    override val requestBuilder: ZalririxApiRequestBuilder get() = this
    override fun journeyTracking(): JourneyTracking = this
    override fun historyProvider(): HistoricalDataProvider = this
    override fun transitDataProvider(): TransitDataProvider = this
    override fun beOutService(): BeOutService = this
    override fun notReadyResolutions(): List<NotReadyResolution> = emptyList()
    override fun handleRemoteNotification(data: Map<*, *>) {}
    override fun registerAuthListener(listener: (AuthState) -> Unit) = listener(AuthState.Unauthorized(this))

    // authentication: the token service can't be reached
    override fun authenticateWithOpenIdConnect(subjectToken: SubjectToken, listener: TokenValidationListener) =
        listener.onFailure(object : OpenIdConnectAuthError {
            override val description = "Error: check-in service not available (stand-in)"
        })

    // journey tracking: not ready, no stations, no tracker
    override suspend fun checkIn(params: CheckInParams): CheckInError = CheckInError.InvalidState
    override fun checkOut(fromWarning: Boolean) {}
    override fun hasActiveTracker() = false
    override val warnings: List<JourneyTracking.Warning> get() = emptyList()
    override fun setStateListener(listener: JourneyTracking.Listener) { stateListener = listener }
    override fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener) {}
    override fun notifyState() { stateListener?.onNotReady(EnumSet.copyOf(notReady)) }
    override fun updateServiceNotification(notification: Notification) {}
    override fun setServiceNotification(notification: Notification) {}
    override fun sdkState(): Flow<SdkState> = flowOf(SdkState.NotReady(notReady))
    override fun warning(): Flow<JourneyTracking.Warning?> = emptyFlow()

    // history: no journeys
    override fun getJourneyV3s(page: Page, dispatcher: HistoricalDataProvider.GetJourneyV3sDispatcher, options: HistoricalDataProvider.JourneyQueryOptions) =
        dispatcher.onResult(PagedContainer(null, emptyList()))
    override fun getJourneyV3ById(id: String, dispatcher: HistoricalDataProvider.GetJourneyV3ByIdDispatcher) = dispatcher.onNotFound()
    override fun watchForJourney(trackerId: TrackerId, detailLevel: HistoricalDataProvider.JourneyDetailLevel, duration: Duration, listener: HistoricalDataProvider.WatchJourneyV3Listener) =
        listener.onDone(HistoricalDataProvider.Status.TRACKER_NOT_FOUND)

    // transit data: no communities, tariffs or regions
    override suspend fun getAllCommunities(): ApiResult<List<CommunityData>, ApiError> = ApiResult.Success(emptyList())
    override suspend fun getCommunity(id: CommunityId): ApiResult<Community, ApiError> = ApiResult.Failure(ApiError.NotFound)
    override suspend fun getCommunityTariffs(id: CommunityId, page: Page): ApiResult<PagedContainer<TariffData>, ApiError> = ApiResult.Success(PagedContainer(null, emptyList()))
    override suspend fun getTariff(id: TariffId): ApiResult<TariffData, ApiError> = ApiResult.Failure(ApiError.NotFound)
    override suspend fun getTariffs(page: Page): ApiResult<PagedContainer<TariffData>, ApiError> = ApiResult.Success(PagedContainer(null, emptyList()))
    override suspend fun getAllRegionsConfigs(): ApiResult<List<RegionConfig>, ApiError> = ApiResult.Success(emptyList())
    override suspend fun getRegionConfig(id: String): Result<RegionConfig> = Result.failure(ApiError.NotFound)
    override fun getAllCommunities(dispatcher: TransitDataProvider.GetCommunitiesDispatcher) = dispatcher.onResult(emptyList())
    override fun getCommunity(communityId: CommunityId, dispatcher: TransitDataProvider.GetCommunityDispatcher) = dispatcher.onNotFound()
    override fun getCommunityTariffs(communityId: CommunityId, page: Page, dispatcher: TransitDataProvider.GetTariffsDispatcher) = dispatcher.onResult(PagedContainer(null, emptyList()))
    override fun getTariff(tariffId: TariffId, dispatcher: TransitDataProvider.GetTariffDispatcher) = dispatcher.onNotFound()
    override fun getTariffs(page: Page, dispatcher: TransitDataProvider.GetTariffsDispatcher) = dispatcher.onResult(PagedContainer(null, emptyList()))

    // be-out: nothing planned
    override val beOutState: BeOutState? get() = null
    override fun registerBeOutServiceListener(listener: BeOutServiceListener) {}
    override fun unregisterBeOutServiceListener(listener: BeOutServiceListener) {}
    override fun handleNotification(payload: BeOutNotificationPayload) {}

    // companions and their passes: none; writes need a session
    override val companions: Flow<List<Companion>> get() = flowOf(emptyList())
    override suspend fun getCompanions(): Result<List<Companion>> = Result.success(emptyList())
    override suspend fun getCompanion(companionId: String): Result<Companion> = Result.failure(ApiError.NotFound)
    override suspend fun createCompanion(companionDraft: CompanionDraft): Result<Companion> = Result.failure(ApiError.Auth)
    override suspend fun updateCompanion(companionId: String, companionDraft: CompanionDraft): Result<Companion> = Result.failure(ApiError.Auth)
    override suspend fun deleteCompanion(companionId: String): Result<Unit> = Result.failure(ApiError.Auth)
    override val passManager: CompanionPassManager get() = this
    override suspend fun getCompanionPasses(companionId: String): Result<List<Pass>> = Result.success(emptyList())
    override suspend fun getCompanionPass(companionId: String, passId: String): Result<Pass> = Result.failure(ApiError.NotFound)
    override suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass> = Result.failure(ApiError.Auth)
    override suspend fun deleteCompanionPass(companionId: String, passId: String): Result<Unit> = Result.failure(ApiError.Auth)

    // requests to the SDK's backend need a session's credentials
    override suspend fun buildWithValidCredentials(path: ResourcePath, queryParams: UrlQueryParams, headers: List<Pair<String, String>>): ZalririxApiRequestTemplate =
        throw ApiError.Auth
}
