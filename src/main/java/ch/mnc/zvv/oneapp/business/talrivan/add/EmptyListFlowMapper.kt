/*
 * Adapts a Boolean collector to take lists, forwarding whether each list is empty: [] sends true,
 * [a] sends false.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import kotlinx.coroutines.flow.FlowCollector

class EmptyListFlowMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        downstream.emit(value.isEmpty())
    }
}
