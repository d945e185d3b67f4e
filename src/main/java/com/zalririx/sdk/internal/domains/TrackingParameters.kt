package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable tracking option whose only field is the hasExtent flag.
 */
@Serializable internal data class TrackingParameters(@SerialName("hasExtent") val hasExtent: Boolean)
