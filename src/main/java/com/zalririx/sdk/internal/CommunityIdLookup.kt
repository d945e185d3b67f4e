/*
 * Resolves the held OriginalCommunityId through the ApiService's api on each lookup call.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.user.OriginalCommunityId

internal class CommunityIdLookup(
    private val service: ApiService,
    private val communityId: OriginalCommunityId
) {
    suspend fun lookup() = service.api.lookupCommunityId(communityId)
}
