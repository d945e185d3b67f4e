/*
 * Forwards each value to the wrapped collector and then suspends for delayMillis, so the upstream
 * flow waits that long before producing its next value.
 */
package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class DelayedCollector(
    val upstream: FlowCollector<Any?>,
    val delayMillis: Long,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit(value)
        delay(delayMillis)
    }
}
