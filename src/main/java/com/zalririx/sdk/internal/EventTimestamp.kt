package com.zalririx.sdk.internal

/**
 * The time stamp an event is taken at: a [ServerTime] under the name the events use.
 */
internal typealias EventTimestamp = ServerTime
