package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Station

/**
 * The result of the latest station lookup around the device.
 */
sealed interface StationsState

data object LoadingStationsState : StationsState

data object StationLookupDisabledState : StationsState

data object NoNearbyStationState : StationsState

data class StationsFoundState(val stations: List<Station>) : StationsState
