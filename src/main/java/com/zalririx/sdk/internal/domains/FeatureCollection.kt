/*
 * Serializable set of features that can be walked as Coordinates in a for loop, with the actual
 * traversal handed to CoordinateIterator.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinateIterator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureCollection(
    @SerialName("features") val features: List<Feature>,
    @SerialName("type") val type: String = "FeatureCollection"
) : Iterable<Coordinates> {

    fun hasFeatures(): Boolean =
        features.isNotEmpty()

    /**
     * Each call creates a fresh CoordinateIterator bound to this collection.
     */
    override fun iterator(): Iterator<Coordinates> =
        CoordinateIterator(this)
}
