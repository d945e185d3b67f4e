/*
 * Combines pageRepository.dataFlow with a SensorWindowCollector through p_2, then passes that to v
 * with a NextWindowCollector. Both collectors are bound to the same job and collector. The
 * function suspends until the resulting flow completes.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal suspend fun FlowCollector<*>.collectPages(
    pageRepository: SensorDataCollector,
    collectionJob: CollectionJob
) = kotlinx.coroutines.flow.v(
    androidx.room.p_2(
        3,
        pageRepository.dataFlow,
        SensorWindowCollector(collectionJob, this, null)
    ),
    NextWindowCollector(collectionJob, this, null)
)
    .collect()
