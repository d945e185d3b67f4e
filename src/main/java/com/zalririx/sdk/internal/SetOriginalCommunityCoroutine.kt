/*
 * Asks the owner's user service to mark the given community as original and maps the response
 * through ApiResultMapper.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

class SetOriginalCommunityCoroutine internal constructor(
    private val owner: PreviewServices,
    private val communityId: CommunityId
) {
    suspend fun run(): ApiResult =
        ApiResultMapper.map(owner.user.setOriginalCommunity(communityId))
}
