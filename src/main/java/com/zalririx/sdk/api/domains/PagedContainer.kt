package com.zalririx.sdk.api.domains

/** One page of results and the page to ask for next (null on the last page). */
data class PagedContainer<T>(val nextPage: Page?, val items: List<T>)
