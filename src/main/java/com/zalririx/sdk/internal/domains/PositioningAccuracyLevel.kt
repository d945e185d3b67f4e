/*
 * Accuracy levels, each with a numeric weight.
 */
package com.zalririx.sdk.internal.domains

/**
 * Higher weight means higher accuracy: HIGH (10) is above BALANCED (5).
 */
internal enum class PositioningAccuracyLevel(val weight : Int) {
    HIGH(weight = 10),
    BALANCED(weight = 5)
}
