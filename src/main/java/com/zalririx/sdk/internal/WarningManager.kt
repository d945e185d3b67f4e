package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking

/**
 * Keeps the set of tracking warnings currently raised; BLE scanning adds and removes its warnings.
 */
internal class WarningManager {
    @Volatile
    var warnings: Set<JourneyTracking.Warning> = emptySet()
        private set

    @Synchronized
    fun add(warnings: Set<JourneyTracking.Warning>) {
        this.warnings = this.warnings + warnings
    }

    @Synchronized
    fun remove(warnings: Set<JourneyTracking.Warning>) {
        this.warnings = this.warnings - warnings
    }
}
