/*
 * Serializable link: JSON "displayLabel" maps to label and "url" to url; both nullable.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LinkRest(
    @SerialName("displayLabel") val label: String?,
    @SerialName("url") val url: String?,
)
