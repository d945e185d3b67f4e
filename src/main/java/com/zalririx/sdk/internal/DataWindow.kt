package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * Indexed window of time with the events it holds
 */
internal data class DataWindow(val index: Int, val startTime: Instant, val endTime: Instant, val events: List<*>)
