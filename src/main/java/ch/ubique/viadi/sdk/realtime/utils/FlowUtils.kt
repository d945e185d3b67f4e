@file:JvmName("FlowUtils")

package ch.ubique.viadi.sdk.realtime.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

/** Emits Unit now and then every [intervalMillis]. */
fun tickerFlow(intervalMillis: Long): Flow<Unit> = flow {
    while (true) {
        emit(Unit)
        delay(intervalMillis)
    }
}

/** Passes at most one value per [periodMillis]: the latest one, once the period is over. */
fun <T> Flow<T>.rateLimit(periodMillis: Long): Flow<T> = channelFlow {
    var lastEmission = 0L
    collectLatest { value ->
        val wait = lastEmission + periodMillis - System.currentTimeMillis()
        if (wait > 0) delay(wait)
        lastEmission = System.currentTimeMillis()
        send(value)
    }
}
