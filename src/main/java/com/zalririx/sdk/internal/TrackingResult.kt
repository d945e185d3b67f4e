package com.zalririx.sdk.internal

/**
 * The outcome of a tracking request.
 */
interface TrackingResult
