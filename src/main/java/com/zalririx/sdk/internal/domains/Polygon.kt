/*
 * Serializable polygon whose coordinates hold a list of rings, each a list of Coordinates.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "type" key decodes as "Polygon"; a null coordinates list is allowed.
 */
@Serializable
internal data class Polygon(
    @SerialName("coordinates") val ringList: List<List<Coordinates>>?,
    @SerialName("type") val type: String = "Polygon",
)
