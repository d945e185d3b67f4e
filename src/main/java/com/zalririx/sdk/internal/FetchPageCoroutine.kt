/*
 * Suspends on the page service's fetcher, passing the page's items and after values and the
 * community id's raw value.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

internal class FetchPageCoroutine(
    private val service: PageService,
    private val page: Page,
    private val communityId: CommunityId
) {

    suspend fun run() = service.fetcher.fetch(
        page.items(),
        page.after(),
        communityId.value()
    )
}
