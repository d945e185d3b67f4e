// Stand-in for the check-in SDK's TransitDataProvider (package com.zalririx.sdk.api.services), which
// no registry serves: only the members the app's code calls or implements.
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.region.RegionConfig
import com.zalririx.sdk.api.domains.pass.tariff.TariffData
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityData
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import java.io.IOException

/** Communities, their configuration and tariffs. */
interface TransitDataProvider {

    suspend fun getAllCommunities(): ApiResult<List<CommunityData>, ApiError>

    suspend fun getCommunity(id: CommunityId): ApiResult<Community, ApiError>

    suspend fun getCommunityTariffs(id: CommunityId, page: Page): ApiResult<PagedContainer<TariffData>, ApiError>

    suspend fun getTariff(id: TariffId): ApiResult<TariffData, ApiError>

    suspend fun getTariffs(page: Page): ApiResult<PagedContainer<TariffData>, ApiError>

    suspend fun getAllRegionsConfigs(): ApiResult<List<RegionConfig>, ApiError>

    suspend fun getRegionConfig(id: String): Result<RegionConfig>

    fun getAllCommunities(dispatcher: GetCommunitiesDispatcher)

    fun getCommunity(communityId: CommunityId, dispatcher: GetCommunityDispatcher)

    fun getCommunityTariffs(communityId: CommunityId, page: Page, dispatcher: GetTariffsDispatcher)

    fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher)

    fun getTariffs(page: Page, dispatcher: GetTariffsDispatcher)

    /** The outcomes every callback call can have. */
    interface Dispatcher<T> {
        fun onResult(t: T)
        fun onNetworkError(e: IOException)
        fun onAuthError()
        fun onServerError()
        fun onUnknownError(e: Exception)
    }

    interface GetCommunitiesDispatcher : Dispatcher<List<CommunityData>>

    interface GetCommunityDispatcher : Dispatcher<Community> {
        fun onNotFound()
    }

    interface GetTariffDispatcher : Dispatcher<TariffData> {
        fun onNotFound()
    }

    interface GetTariffsDispatcher : Dispatcher<PagedContainer<TariffData>>
}
