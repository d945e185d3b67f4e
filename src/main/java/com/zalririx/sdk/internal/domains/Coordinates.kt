/*
 * A latitude/longitude pair whose wire format comes from CoordinatesSerializer, not the generated
 * serializer.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinatesSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CoordinatesSerializer::class)
internal data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
