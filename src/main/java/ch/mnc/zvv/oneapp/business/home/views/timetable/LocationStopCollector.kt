package ch.mnc.zvv.oneapp.business.home.views.timetable

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Stores the first value of the flow in the captured location stop.
suspend fun LocationStopCollector(locationStop: Ref.ObjectRef<Any?>, mapState: Flow<Any?>) {
    // first suspends until the flow emits and throws if the flow completes without a value.
    val stop = mapState.first()
    locationStop.element = stop
    return
}
