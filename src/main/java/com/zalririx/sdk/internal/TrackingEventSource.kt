package com.zalririx.sdk.internal

/**
 * Something that produces tracking events while a tracker runs, such as the position monitor.
 */
interface TrackingEventSource
