package com.zalririx.sdk.internal

/**
 * One action requested on a tracker.
 */
internal interface TrackerActionRequest
