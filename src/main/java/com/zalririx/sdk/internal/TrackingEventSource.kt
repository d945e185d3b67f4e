package com.zalririx.sdk.internal

/**
 * Something that produces tracking events while a tracker runs, such as the position monitor.
 */
internal interface TrackingEventSource {
    val type: MonitorType

    fun addListenerObject(p: Any?)

    fun removeListenerObject(p: PositionConsumer?)

    fun clearListeners()
}
