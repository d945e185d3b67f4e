package com.zalririx.sdk.internal

/**
 * One named feature computed from a window of motion data (crest, clearance, impulse factor …).
 */
interface ClearanceMeasure {
    val name: String
    val value: Float
}
