package com.zalririx.sdk.internal

import kotlinx.coroutines.Job

/**
 * Raises the location-outdated warning when no position arrives in time during a journey; each
 * position restarts the pending check (see [LocationOutdatedHandler]).
 */
internal class LocationOutdatedManager {
    /** The pending check of the current timeout, if any. */
    var locationJob: Job? = null
}
