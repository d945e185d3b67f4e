package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.flow.Flow

/**
 * One source of positions for the [PositionMonitor]: positions and status changes go to the
 * listeners set here, updates run at the requested accuracy until stopped.
 */
internal interface PositionProvider {
    fun setPositionsListener(listener: (List<PositionEvent>) -> Unit)

    fun setStatusListener(listener: (PositionProviderStatus) -> Unit)

    fun hasPermission(): Boolean

    suspend fun requestUpdates(accuracyLevel: PositioningAccuracyLevel)

    fun stopUpdates()

    /** The last known positions, newest first. */
    fun getLastLocation(): Flow<List<PositionEvent>>

    fun release()
}

internal fun interface PositionProviderFactory {
    /** Null when the device has no provider of this type. */
    fun create(type: PositionProviderType): PositionProvider?
}
