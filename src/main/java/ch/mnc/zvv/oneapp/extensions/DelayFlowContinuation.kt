/*
 * Collects the upstream flow into the given collector through a DelayedCollector, so each value is
 * forwarded and then followed by a pause of delayMillis.
 */
package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DelayFlowContinuation(
    private val upstreamFlow: Flow<Any?>,
    private val delayMillis: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstreamFlow.collect(DelayedCollector(collector, delayMillis))
    }
}
