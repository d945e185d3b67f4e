/*
 * Holds extra header name/value pairs. A missing customHeaders key decodes to an empty map.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CustomHeaders(
    @SerialName("customHeaders")
    val customHeaders: Map<String, String> = mapOf()
)
