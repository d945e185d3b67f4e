package com.zalririx.sdk.internal

/**
 * Event carrying the latest stations state.
 */
internal data class StationsUpdated(val stationsResult: StationsState) : SdkEvent
