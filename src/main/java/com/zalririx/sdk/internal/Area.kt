/*
 * Wraps a PolygonSet as an immutable value with structural equality.
 */
package com.zalririx.sdk.internal

import common.PolygonSet

data class Area(val polygons: PolygonSet)
