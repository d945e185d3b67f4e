/*
 * Waits one minute, then forces the mixed position provider onto the fused strategy and reports
 * the switch as a data event with a timeout reason.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.coroutines.delay
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class FusedLocationTimeoutTask(private val provider: MixedPositionProvider) {

    suspend operator fun invoke() {
        delay(60000L)
        val mixedPositionProvider = provider
        val onProviderTypeChanged = mixedPositionProvider.onProviderTypeChanged
        // The stored timeout job is cancelled and dropped before the switch, so the provider keeps
        // no stale job reference.
        mixedPositionProvider.timeoutJob?.cancel(null)
        mixedPositionProvider.timeoutJob = null
        onProviderTypeChanged.invoke(PositionProviderType.FUSED)
        val listener = mixedPositionProvider.dataEventListener
        if (listener != null) {
            val data = buildJsonObject {
                put("desiredStrategy", "fused")
                put("reason", "timeout")
            }
            // The event is stamped with the server clock's time, and is skipped entirely when no
            // listener is set.
            listener.onDataEvent(
                DataEvent(
                    "locations",
                    data,
                    TrackingEventSource.APP,
                    mixedPositionProvider.serverClock.now()
                )
            )
        }
    }
}
