package com.zalririx.sdk.internal

/**
 * Hands out the position monitor together with the verifier its positions are checked with.
 */
internal interface PositionMonitorAndVerifierSource
