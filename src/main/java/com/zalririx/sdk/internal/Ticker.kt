package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * A one-shot timer on the SDK scope: [schedule] sets when it goes off (replacing the pending time),
 * and [ticks] emits at that moment.
 */
internal class Ticker(private val scope: CoroutineScope) {
    private val tickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val ticks: SharedFlow<Unit> = tickFlow

    private var job: Job? = null

    @Synchronized
    fun schedule(at: Instant) {
        job?.cancel()
        job = scope.launch {
            delay(at.toEpochMilli() - System.currentTimeMillis())
            tickFlow.emit(Unit)
        }
    }

    @Synchronized
    fun cancel() {
        job?.cancel()
        job = null
    }
}
