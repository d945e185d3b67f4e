/*
 * Implements TransitDataProvider in both of its styles, suspend calls returning ApiResult and
 * calls that report through dispatcher callbacks. Every list or page request succeeds with no
 * items, and every single-item lookup finds nothing. Callers therefore get well-formed answers
 * with no data in them.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.TariffData
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.ApiError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityData
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * Fallback TransitDataProvider that serves no transit data.
 */
internal class NoOpTransitDataProvider : TransitDataProvider {

    override suspend fun getAllCommunities(): ApiResult<List<CommunityData>, ApiError> {
        // Succeeds with an empty list rather than failing, so callers show nothing instead of an
        // error.
        return ApiResult.Success(emptyList())
    }

    override suspend fun getCommunity(id: CommunityId): Nothing {
        TODO("Not yet implemented")
    }

    override suspend fun getCommunityTariffs(
        id: CommunityId, page: Page
    ): ApiResult<PagedContainer<TariffData>, ApiError> {
        // Returns the same empty page for any community id and any page, with null as the first
        // container argument.
        return ApiResult.Success(PagedContainer(null, emptyList()))
    }

    override suspend fun getTariff(id: TariffId): Nothing {
        TODO("Not yet implemented")
    }

    override suspend fun getTariffs(page: Page): ApiResult<PagedContainer<TariffData>, ApiError> {
        return ApiResult.Success(PagedContainer(null, emptyList()))
    }

    override suspend fun getAllRegionsConfigs(): ApiResult<List<Nothing>, ApiError> {
        // Like the communities call, this succeeds with an empty list.
        return ApiResult.Success(emptyList())
    }

    override suspend fun getRegionConfig(id: String): Result<Nothing> {
        // The failure is returned inside Result and not thrown, so callers must check isFailure.
        return Result.failure(UnsupportedOperationException("Fallback: no region config available"))
    }

    override fun getAllCommunities(dispatcher: TransitDataProvider.GetCommunitiesDispatcher) {
        // The dispatcher is called synchronously on the caller's thread, before this method
        // returns.
        dispatcher.onResult(emptyList())
    }

    override fun getCommunity(
        communityId: CommunityId, dispatcher: TransitDataProvider.GetCommunityDispatcher
    ) {
        // Reports not-found for every id, without checking it.
        dispatcher.onNotFound()
    }

    override fun getCommunityTariffs(
        communityId: CommunityId, page: Page, dispatcher: TransitDataProvider.GetTariffsDispatcher
    ) {
        // Gives the same empty page as the suspend variant, for any community and page.
        dispatcher.onResult(PagedContainer(null, emptyList()))
    }

    override fun getTariff(tariffId: TariffId, dispatcher: TransitDataProvider.GetTariffDispatcher) {
        // Reports not-found for every tariff id.
        dispatcher.onNotFound()
    }

    override fun getTariffs(page: Page, dispatcher: TransitDataProvider.GetTariffsDispatcher) {
        // Gives an empty page whatever page is asked for.
        dispatcher.onResult(PagedContainer(null, emptyList()))
    }
}
