/*
 * Serializable GeoJsonPoint stored under the "Point" serial name, exposing its raw DoubleArray of
 * coordinates.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Point")
internal data class GeoJsonPointRest(val coordinates: DoubleArray) : GeoJsonPoint {
    override fun coordinates() =
        coordinates

    /**
     * A data class compares array fields by reference, so equality and hashing are redone by
     * content, keeping points with equal coordinates equal and hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GeoJsonPointRest
        return coordinates.contentEquals(other.coordinates)
    }

    override fun hashCode(): Int {
        return coordinates.contentHashCode()
    }
}
