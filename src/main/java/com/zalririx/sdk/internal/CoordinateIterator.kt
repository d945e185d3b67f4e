package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

/**
 * Walks every coordinate of a feature collection: feature by feature, ring by ring, in the order
 * they were given.
 */
internal class CoordinateIterator(collection: FeatureCollection) : Iterator<Coordinates> {
    private val coordinates = collection.features.asSequence()
        .flatMap { it.geometry.ringList.orEmpty().asSequence() }
        .flatMap { it.asSequence() }
        .iterator()

    override fun hasNext(): Boolean = coordinates.hasNext()

    override fun next(): Coordinates = coordinates.next()
}
