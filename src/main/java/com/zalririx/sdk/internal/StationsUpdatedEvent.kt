/*
 * An SDK event that carries the latest stations state.
 */
package com.zalririx.sdk.internal

internal data class StationsUpdatedEvent(val stationsResult: StationsState) : SdkEvent
