package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the values whose id is contained in allowedIds
internal class FilteredFlowCollector(
    private val downstream: FlowCollector<AuthOutcome>,
    private val allowedIds: ArrayList<*>
) : FlowCollector<AuthOutcome> {
    override suspend fun emit(value: AuthOutcome) {
        // Values whose id is not in allowedIds are dropped, so an empty list drops every value.
        if (value.id in allowedIds) {
            downstream.emit(value)
        }
    }
}
