/*
 * Suspends to fetch one page of passes for the preview user and returns the converted API result.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

internal class FetchPassesContinuation(
    private val service: PreviewService,
    private val page: Page
) {
    suspend operator fun invoke(): Any? =
        ApiResultConverter.convert(service.previewUser.getPasses(page))
}
